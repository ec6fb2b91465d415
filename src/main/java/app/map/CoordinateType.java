/*
 * Shared constants: coordinate system names, two mode flags and a scale table.
 */
package app.map;

public class CoordinateType {
  public static final String BD09LL = "bd09ll";    //百度经纬度坐标
  public static final  int MODE_SINGLE = 1;
  public static final  int MODE_MULTI = 2;
  public static final String GCJ02 = "gcj02";         //国测局经纬度坐标
  public static final String BD09 = "bd09";          // 百度墨卡托坐标
  /**
   * Five ascending scales from 0.1 to 0.8. The array is public and not final, so any code can
   * reassign or edit it.
   */
  public static float[] SCALE_LEVELS = {
          0.1f, 0.2f, 0.4f, 0.6f, 0.8f
  };
}
