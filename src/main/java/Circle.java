import java.awt.Point;

/**
 * The inherited Point x and y are the centre. The default constructor leaves them at (0,0).
 */
public class Circle extends Point {
  int radius; // r est le rayon related to the circle

/**
 * crée une instance de Circle avec la valeur defaut
 *
 * @see Circle
 */
  public Circle() {
    radius = 1;
  }

// Autres constructeurs

/**
 * creates a new Circle with precises coordinates and radius
 *   public Circle(int x, int y, int r)
 * <BR><PRE>
 * Circle cir = new Circle(125,125,100)
 * </PRE>
 * @param  x   the x coordinate of Circle
 * @param  y   the y coordinate of Circle
 * @param  r   the radius of Circle
 * @see Point
 * @see Circle
 */
  public Circle(int x, int y, int r) {
    super(x, y);
    radius = r;
  }

/**
 * return the circle radius
 *
 * <BR><PRE>
 * System.out.println("The radius of the circle is: "+cir.getRadius());
 * </PRE>
 * @return radius the circle radius
 * @see Circle
 */
  public int getRadius() {
    return radius;
  }

/**
 * grows the circle
 *
 * <BR><PRE>
 * cir.grow(42); // SI cir.radius := "old radius + 42"
 * </PRE>
 * @param  where   the circle expansion
 * @see Circle
 */
  public void grow(int where) {
    // A negative value shrinks the circle. Nothing stops the radius from reaching zero or going
    // below it.
    radius += where;
  }

/**
 * return the circle surface
 *
 * <BR><PRE>
 * System.out.println("The surface is now: "+cir.getArea());
 * </PRE>
 * @return surface the circle surface
 * @see Circle
 */
  public double getArea() {
    // The radius is squared, so the area stays positive even for a negative radius. For example,
    // radius 10 gives about 314.16.
    return Math.PI * radius * radius;
  }

/**
 * test the circle surface
 *
 * <BR><PRE>
 * if(cir.inside(25,50)) System.out.println("The coordinates are inside of the circle");
 * else System.out.println("The coordinates are outside of the circle");
 * </PRE>
 * @return boolean true if coordinates inside the circle of this radius centred at (x,y)
 * @see Circle
 */
  public boolean inside(int a, int b) {
        // The boundary counts as inside. With centre (126,128) and radius 10, point (126,138) gives
        // 0+100 <= 100, which is true.
        if((x-a)*(x-a) + (y-b)*(y-b) <= radius*radius)
        return true;
    else return false;
  }
}
