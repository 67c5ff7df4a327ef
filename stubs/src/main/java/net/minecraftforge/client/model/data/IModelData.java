// Stand-in for Forge 36's IModelData.
package net.minecraftforge.client.model.data;

public interface IModelData {
}
