/*
 * Groups two timed points as a start and end pair.
 */
package ui.geometry;

public class PointPair {

  public TimedPoint start;
  public TimedPoint end;

  public PointPair(TimedPoint start, TimedPoint end) {
    this.start = start;
    this.end = end;
  }
}
