/*
 * Maps each OverlayStyle constant's ordinal to a fixed case number for switch statements: DARK 1,
 * WHITE 2 and TRANSPARENT 3. Each catch of NoSuchFieldError keeps the class loadable if that
 * constant is missing from the enum at run time, and leaves its slot at 0.
 */
package unnamed;

/**
 * Ordinal lookup table for switches over {@link LoadingOverlay.OverlayStyle}.
 */
class ThemeSwitchMap {

  static final int[] $SwitchMap$unnamed$LoadingOverlay$OverlayStyle =
      new int[LoadingOverlay.OverlayStyle.values().length];

  static {
    try {
      $SwitchMap$unnamed$LoadingOverlay$OverlayStyle[LoadingOverlay.OverlayStyle.DARK.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$LoadingOverlay$OverlayStyle[LoadingOverlay.OverlayStyle.WHITE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$LoadingOverlay$OverlayStyle[LoadingOverlay.OverlayStyle.TRANSPARENT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
