package viet.dev.apps.hotgirloffline;

public final class StatusMapper {

  /**
   * Maps a type code and a bit depth to an encoding value; 0 when there is no match.
   */
  public static int mapStatus(int activity, int state) {
    // Codes 1 and 65534 defer to the PCM lookup, code 3 maps only depth 32 to 4, and anything else
    // gives 0.
    if (activity != 1) {
      if (activity == 3) {
        return state == 32 ? 4 : 0;
      }
      if (activity != 65534) {
        return 0;
      }
    }
    return MediaUtil.getPcmEncoding(state);
  }
}
