/*
 * Models a cubic Bézier segment over four timed points. It estimates arc length by sampling the
 * curve at eleven evenly spaced parameters and summing the ten straight chords between them.
 */
package ui.geometry;

public class BezierCurve {

  public TimedPoint start;
  public TimedPoint control1;
  public TimedPoint control2;
  public TimedPoint end;

  public BezierCurve(TimedPoint start, TimedPoint control1, TimedPoint control2, TimedPoint end) {
    this.start = start;
    this.control1 = control1;
    this.control2 = control2;
    this.end = end;
  }

  public float getLength() {
    int length = 0;
    double previousX = 0;
    double previousY = 0;
    int steps = 10;
    for (int i = 0; i <= steps; i++) {
      float t = (float) i / steps;
      double x = interpolate(t, start.x, control1.x, control2.x, end.x);
      double y = interpolate(t, start.y, control1.y, control2.y, end.y);
      // The first sample only seeds the previous point; if all four points are equal, every chord
      // is 0 and the length is 0.
      if (i > 0) {
        double xDiff = x - previousX;
        double yDiff = y - previousY;
        // the running length is truncated to whole units after each segment
        length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
      }
      previousX = x;
      previousY = y;
    }
    return length;
  }

  // Cubic interpolation of one coordinate, used to get Bézier points
  public double interpolate(float t, float start, float control1, float control2, float end) {
    double time = t;
    double inverse = 1.0 - time;
    // The Bernstein weights sum to 1, and at t = 0 only start remains while at t = 1 only end
    // remains, so the curve passes through both endpoints.
    return
            start * inverse * inverse * inverse +
                    control1 * 3.0 * inverse * inverse * time +
                    control2 * 3.0 * inverse * time * time +
                    end * t * t * t;
  }
}
