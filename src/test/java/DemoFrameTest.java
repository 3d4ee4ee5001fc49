/*
 * Drives DemoApplet.main() and the window it opens. Private fields are read by reflection, and AWT
 * 1.0 Event objects are posted synchronously on the event thread, so each assertion runs after the
 * handler has returned. start() fetches the frame, its first two displays and the input
 * ImageProcessor before each test. closeAll() disposes every window afterwards, so the next test
 * begins from a fresh main(). Values that only settle later, such as circle radii, button labels
 * and on-screen pixels, are polled with waitFor instead of being asserted at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job through DemoApplet.main() and the DemoFrame that it opens, with the AWT 1.0 events
 * posted on the event thread as AWT delivers them. Needs a display (Xvfb).
 */
public class DemoFrameTest {

  private DemoFrame frame;
  private DisplayPanel display1;
  private DisplayPanel display2;
  /**
   * The frame's ipDisplay1 image; grating() writes straight into it, so the following bnRun sees
   * that pattern as its input.
   */
  private ImageProcessor input;

  @Before
  public void start() throws Exception {
    // main() sets the static DemoApplet.applet, whose newFrame field then holds the window under
    // test.
    DemoApplet.main();
    frame = (DemoFrame)get(DemoApplet.applet,"newFrame");
    display1 = (DisplayPanel)get(frame,"display1");
    display2 = (DisplayPanel)get(frame,"display2");
    input = (ImageProcessor)get(frame,"ipDisplay1");
  }

  @After
  public void closeAll() {
    // Disposing every window, the applet's host frame included, keeps the windows of one test from
    // leaking into the next.
    for (Window w : Window.getWindows()) w.dispose();
  }

  /**
   * Looks only at fields declared by the object's own runtime class, private or not; a field
   * inherited from a superclass is not found this way.
   */
  static Object get(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  static void waitFor(Callable<Boolean> condition) throws Exception {
    // Polls up to 500 times at 20 ms, about ten seconds, then checks once more, so a condition met
    // on the last try still passes.
    for (int i = 0; i < 500 && !condition.call(); i++) Thread.sleep(20);
    assertTrue("timed out",condition.call());
  }

  static void post(Component c, Event e) throws Exception {
    // invokeAndWait runs postEvent on the event dispatch thread and blocks until it returns, so
    // whatever the handler changed is visible once post returns.
    EventQueue.invokeAndWait(() -> c.postEvent(e));
  }

  private void click(String button) throws Exception {
    Button b = (Button)get(frame,button);
    // The argument is the button label, as an AWT 1.0 button delivers it on a press.
    post(b,new Event(b,Event.ACTION_EVENT,b.getLabel()));
  }

  private void choose(String choice, String item) throws Exception {
    Choice c = (Choice)get(frame,choice);
    // Selecting first makes the Choice's selected item agree with the event argument, as it would
    // after a real pick.
    c.select(item);
    post(c,new Event(c,Event.ACTION_EVENT,item));
  }

  private void mouse(DisplayPanel d, int id, int x, int y) throws Exception {
    // Modifiers, key and click count are zero; x and y are in the panel's own coordinates.
    post(d,new Event(d,System.currentTimeMillis(),id,x,y,0,0));
  }

  private String message(DisplayPanel d) throws Exception {
    return (String)get(d,"message");
  }

  /**
   * Builds a pattern that varies only along x: 100 plus 50·cos(2πfx/256) for each frequency f.
   * With grating(8) the mean is 100, and the two peaks lie eight columns either side of the
   * spectrum centre.
   */
  private void grating(int... frequencies) {
    for (int y = 0; y < 256; y++)
      for (int x = 0; x < 256; x++) {
        double v = 100;
        for (int f : frequencies) v += 50*Math.cos(2*Math.PI*f*x/256);
        input.putPixel(x,y,v);
      }
  }

  private boolean enabled(DisplayPanel d, String icon) throws Exception {
    // Returns the enable flag of the toolbar icon whose name field is the given String; null slots
    // are skipped, and a name with no icon fails the test.
    for (Object i : (Object[])get(get(d,"toolbar"),"icons"))
      if (i != null && get(i,"name") == icon) return (Boolean)get(i,"enable");
    throw new AssertionError(icon);
  }

  @Test
  public void startShowsTheAppletAndTheLenaWindow() throws Exception {
    // The applet is hosted in a Frame. The start button's label and enabled state are polled
    // because they may not be set yet when main() returns.
    assertTrue(DemoApplet.applet.getParent() instanceof Frame);
    assertTrue(DemoApplet.applet.isShowing());
    assertTrue(frame.isShowing());
    assertEquals("Fast Fourier Transform",frame.getTitle());
    assertEquals("Lena",((Choice)get(frame,"choiceInput")).getSelectedItem());
    assertEquals("Input image",message(display1));
    Button start = (Button)get(DemoApplet.applet,"bnStart");
    waitFor(() -> start.getLabel().equals("Restart Applet") && start.isEnabled());
  }

  @Test
  public void restartOpensASecondIndependentWindow() throws Exception {
    Button start = (Button)get(DemoApplet.applet,"bnStart");
    waitFor(() -> start.isEnabled());
    // A second press stores a new window in newFrame. bnClose on the first frame must then leave
    // the second one showing.
    post(start,new Event(start,Event.ACTION_EVENT,start.getLabel()));
    DemoFrame second = (DemoFrame)get(DemoApplet.applet,"newFrame");
    assertTrue(second != frame && second.isShowing());
    click("bnClose");
    assertTrue(second.isShowing());
  }

  @Test
  public void choosingAnInputReloadsItAndResetsTheOtherDisplays() throws Exception {
    // A forward transform and a filter run first, so the checks below see displays being reset
    // rather than never having been filled.
    grating(8);
    click("bnRun");
    choose("choiceFilter","Low pass");
    click("bnRun2");
    choose("choiceInput","Rail");
    assertEquals(0,input.getMaximum(),0);
    // display2 must point at the frame's own ipDisplay2 again, and both it and display3 must hold
    // only zeros.
    assertTrue(get(display2,"ipDisplay") == get(frame,"ipDisplay2"));
    assertEquals(0,((ImageProcessor)get(display2,"ipDisplay")).getMaximum(),0);
    assertEquals(0,((ImageProcessor)get(get(frame,"display3"),"ipDisplay")).getMaximum(),0);
    assertTrue(((Button)get(frame,"bnRun")).isEnabled());
    assertEquals("None",((Choice)get(frame,"choiceFilter")).getSelectedItem());
    // After the reset, picking a filter must neither enable bnRun2 nor draw anything into the
    // cleared module.
    choose("choiceFilter","Low pass");
    assertFalse(((Button)get(frame,"bnRun2")).isEnabled());
    assertEquals(0,((ImageProcessor)get(display2,"ipDisplay")).getMaximum(),0);
  }

  @Test
  public void computeFftShowsTheCentredModule() throws Exception {
    grating(8);
    click("bnRun");
    ImageProcessor module = (ImageProcessor)get(display2,"ipDisplay");
    // The centre holds mean 100 × 256 = 25600, and each cosine peak at u=±8 holds 50 × 256 / 2 =
    // 6400. The row at v=8 is empty because the pattern does not vary along y.
    assertEquals(25600,module.getPixel(128,128),0.5);
    assertEquals(6400,module.getPixel(136,128),0.5);
    assertEquals(6400,module.getPixel(120,128),0.5);
    assertEquals(0,module.getPixel(128,136),0.01);
    // In the displayed image the peak at u=-8 is white, while column 130, between the centre and
    // the peaks, is black.
    BufferedImage shown = (BufferedImage)get(display2,"image");
    assertEquals(255,shown.getRGB(120,128) & 255);
    assertEquals(0,shown.getRGB(130,128) & 255);
    assertFalse(((Button)get(frame,"bnRun")).isEnabled());
    assertTrue(((Button)get(frame,"bnRun2")).isEnabled());
  }

  @Test
  public void choosingAFilterDrawsItWithItsDefaultRadius() throws Exception {
    Robot robot = new Robot();
    choose("choiceFilter","Low pass");
    waitFor(() -> display2.circleSelection.radius == 70);
    Point at = display2.getLocationOnScreen();
    // Robot samples the screen at the panel origin plus (128+70, 32+128), where the test expects
    // the rightmost point of the red circle.
    waitFor(() -> robot.getPixelColor(at.x+128+70,at.y+32+128).equals(Color.red));
    choose("choiceFilter","Bandpass");
    waitFor(() -> display2.circleSelection2.radius == 60);
    // Bandpass adds a second circle of radius 60 and leaves the first one at 70.
    assertEquals(70,display2.circleSelection.radius);
    waitFor(() -> robot.getPixelColor(at.x+128+60,at.y+32+128).equals(Color.red));
  }

  @Test
  public void dragOnTheModuleMovesTheSelection() throws Exception {
    click("bnRun");
    choose("choiceFilter","Low pass");
    waitFor(() -> display2.circleSelection.radius == 70);
    Point at = display2.getLocationOnScreen();
    Point origin = frame.getLocationOnScreen();
    // Converts panel point (200,100) into frame coordinates, then subtracts (268,192) and 128 per
    // axis to get the offset from the spectrum centre the test expects; the radius is that
    // distance, capped at 128.
    int x = at.x-origin.x+200-268-128, y = at.y-origin.y+100-192-128;
    int radius = Math.min(128,(int)Math.sqrt(x*x+y*y));
    mouse(display2,Event.MOUSE_DOWN,200,100);
    // Many drags to another point must not change the radius that the final drag to (200,100)
    // produces.
    for (int i = 0; i < 300; i++) mouse(display2,Event.MOUSE_DRAG,150,150);
    mouse(display2,Event.MOUSE_DRAG,200,100);
    waitFor(() -> display2.circleSelection.radius == radius);
    mouse(display2,Event.MOUSE_UP,200,100);
    assertEquals("Circle Radius: " + radius,message(display2));
    choose("choiceFilter","Directional");
    mouse(display2,Event.MOUSE_DOWN,60,200);
    mouse(display2,Event.MOUSE_DRAG,60,200);
    // The same centre offsets go into atan2, and the result is cut toward zero to three decimals,
    // the value tetaInt is expected to hold.
    double teta = ((int)(Math.atan2(at.y-origin.y+200-192-128,at.x-origin.x+60-268-128)*1000))/1000.0;
    waitFor(() -> display2.tetaInt == teta);
    mouse(display2,Event.MOUSE_UP,60,200);
    assertEquals("Teta: " + teta + "    Teta2: " + display2.teta2Int,message(display2));
  }

  @Test
  public void computeIfftFiltersAndTransformsBack() throws Exception {
    // Low pass at radius 70 keeps u=±4 and removes u=±100. The output is stretched to 0..255, so
    // 100+50cos over 50..150 becomes 127.5+127.5cos.
    grating(4,100);
    click("bnRun");
    choose("choiceFilter","Low pass");
    waitFor(() -> display2.circleSelection.radius == 70);
    click("bnRun2");
    ImageProcessor output = (ImageProcessor)get(get(frame,"display3"),"ipSource");
    for (int x = 0; x < 256; x++)
      assertEquals(127.5+127.5*Math.cos(2*Math.PI*4*x/256),output.getPixel(x,x/2),0.5);
    // The masked-out area of the module is expected to show gray 200 at the corner.
    assertEquals(200,((BufferedImage)get(display2,"image")).getRGB(0,0) & 255);
    choose("choiceFilter","None");
    click("bnRun2");
    output = (ImageProcessor)get(get(frame,"display3"),"ipSource");
    // With no filter the whole grating returns. It spans 0..200, since both cosines reach -1 at
    // x=32, so the stretch factor is 255/200.
    for (int x = 0; x < 256; x++)
      assertEquals(input.getPixel(x,9)*255/200,output.getPixel(x,9),0.5);
  }

  @Test
  public void closeAndTheCloseBoxDisposeTheWindow() throws Exception {
    // The close button and a WINDOW_DESTROY event must each dispose the frame; start() opens a
    // fresh frame for the second case.
    click("bnClose");
    assertFalse(frame.isDisplayable());
    start();
    post(frame,new Event(frame,Event.WINDOW_DESTROY,null));
    assertFalse(frame.isDisplayable());
  }

  @Test
  public void toolbarToolsOfADisplay() throws Exception {
    input.putPixel(50,50,42);
    // Presses at y=10 hit the toolbar tools at x=10, 42, 74, 106 and 138. The first press, at
    // (10,10), has no image row below it, hence "y: out".
    mouse(display1,Event.MOUSE_DOWN,10,10);
    assertEquals(" x: 9 y: out",message(display1));
    // Panel point (51,82) reads pixel (50,50), so the image sits one column right of and 32 rows
    // below the panel's top-left corner.
    mouse(display1,Event.MOUSE_MOVE,51,82);
    assertEquals(" x: 50 y: 50 value: 42.0",message(display1));
    mouse(display1,Event.MOUSE_DOWN,42,10);
    // The single 42 over 65536 pixels gives a mean of about 0.00064, which is shown as 0.0.
    assertEquals(" max: 42.0  min: 0.0  mean: 0.0",message(display1));
    mouse(display1,Event.MOUSE_DOWN,106,10);
    mouse(display1,Event.MOUSE_DOWN,129,160);
    assertEquals("Zoom Factor: 200.0%",message(display1));
    assertTrue(enabled(display1,"Move"));
    // Zooming display2 in and then out brings it back to 100%, where ZoomOut is expected to be
    // disabled.
    mouse(display2,Event.MOUSE_DOWN,106,10);
    mouse(display2,Event.MOUSE_DOWN,129,160);
    mouse(display2,Event.MOUSE_DOWN,138,10);
    mouse(display2,Event.MOUSE_DOWN,129,160);
    assertFalse(enabled(display2,"ZoomOut"));
    mouse(display1,Event.MOUSE_DOWN,74,10);
    DisplayFrame copy = (DisplayFrame)get(display1,"df");
    // The copy takes its title from the static counter nb, which is read after the copy exists.
    assertEquals("Frame " + DisplayFrame.nb + " Copy of Input image",copy.getTitle());
    assertTrue(copy.isShowing());
    post(copy,new Event(copy,Event.WINDOW_DESTROY,null));
    assertFalse(copy.isShowing());
  }
}
