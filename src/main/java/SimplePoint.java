import java.awt.Point;

/**
 * A Point whose two coordinates can be set in one call.
 */
public class SimplePoint extends Point {

  public SimplePoint() {
  }

  public SimplePoint(int x, int y) {
    super(x, y);
  }

  public void set(int x, int y) {
    this.x = x;
    this.y = y;
  }
}
