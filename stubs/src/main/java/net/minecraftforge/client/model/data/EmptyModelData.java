// Stand-in for Forge 36's EmptyModelData.
package net.minecraftforge.client.model.data;

public enum EmptyModelData implements IModelData { INSTANCE }
