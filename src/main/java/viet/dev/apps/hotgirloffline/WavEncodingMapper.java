package viet.dev.apps.hotgirloffline;

public final class WavEncodingMapper {

  /**
   * Maps a type code and a bit depth to an encoding value; 0 when there is no match.
   */
  public static int getPcmEncodingForType(int type, int bitsPerSample) {
    // Codes 1 and 65534 defer to the PCM lookup, code 3 maps only depth 32 to 4, and anything else
    // gives 0.
    if (type != 1) {
      if (type == 3) {
        return bitsPerSample == 32 ? 4 : 0;
      }
      if (type != 65534) {
        return 0;
      }
    }
    // Codes 1 and 65534 both reach here, and the bit depth alone picks the encoding.
    return MediaUtil.getPcmEncoding(bitsPerSample);
  }
}
