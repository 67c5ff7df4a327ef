// Stand-in for Minecraft 1.16.5's ActionResult.
package net.minecraft.util;

public class ActionResult<T> {
    public final ActionResultType type;
    public final T result;

    public ActionResult(ActionResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    public static <T> ActionResult<T> func_226248_a_(T result) { return new ActionResult<T>(ActionResultType.SUCCESS, result); }
    public static <T> ActionResult<T> func_226249_b_(T result) { return new ActionResult<T>(ActionResultType.CONSUME, result); }
    public static <T> ActionResult<T> func_226250_c_(T result) { return new ActionResult<T>(ActionResultType.PASS, result); }
}
