/*
 * Immutable point stamped with its creation wall-clock time, for distance and speed between
 * samples.
 */
package ui.geometry;

public class TimedPoint {
  public final float x;
  public final float y;
  public final long timestamp;

  public TimedPoint(float x, float y) {
    this.x = x;
    this.y = y;
    this.timestamp = System.currentTimeMillis();
  }

  public float distanceTo(TimedPoint point) {
    return (float) Math.sqrt(Math.pow(point.x - x, 2) + Math.pow(point.y - y, 2));
  }

  public float speedTo(TimedPoint point) {
    float distance = distanceTo(point);
    long interval = timestamp - point.timestamp;
    // Units per millisecond: a distance of 10 over 5 ms gives 2, and a 0/0 NaN is reset to 0
    // below.
    float speed = distance / interval;
    if (speed != speed) {
      speed = 0;
    }
    return speed;
  }
}
