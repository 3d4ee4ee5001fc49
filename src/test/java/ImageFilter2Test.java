/*
 * Builds ImageFilter2 on a 256 by 256 module saturated to 1 and a phase saturated to 2, then
 * checks single pixels at offsets from the centre (128,128). A kept pixel keeps 1 and 2 in imageA
 * and imageB and shows 1 in imageC; a removed one holds 0 and 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The masks of each filter name, on a module of 1 and a phase of 2.
 */
public class ImageFilter2Test {

  private ImageAccess module = new ImageAccess(256,256,"float");
  private ImageAccess phase = new ImageAccess(256,256,"float");

  private ImageFilter2 filter(String name, int r, int r2, double p1, double p2, boolean up) {
    // saturate(1,1) sets every pixel to 1 whatever it held, so filters built one after another on
    // the shared images each start from the same values.
    module.saturate(1,1);
    phase.saturate(2,2);
    return new ImageFilter2(r,r2,module,phase,name,p1,p2,up);
  }

  /** Checks that pixel (128+dx, 128+dy) is kept (true) or masked out, shown at 200. */
  private void assertKept(ImageFilter2 f, int dx, int dy, boolean kept) {
    String at = "dx=" + dx + " dy=" + dy;
    assertEquals(at,kept ? 1 : 0,f.imageA.ip.getPixel(128+dx,128+dy),0);
    assertEquals(at,kept ? 2 : 0,f.imageB.ip.getPixel(128+dx,128+dy),0);
    assertEquals(at,kept ? 1 : 200,f.imageC.ip.getPixel(128+dx,128+dy),0);
  }

  @Test
  public void lowAndHighPassSplitAtTheRadiusEdge() {
    // Radius 10: distance 9 is inside for low pass, and distance 10 on the edge counts as outside.
    // High pass is the exact complement.
    ImageFilter2 low = filter("Low pass",10,0,0,0,false);
    assertKept(low,9,0,true);
    assertKept(low,0,-10,false);
    ImageFilter2 high = filter("High pass",10,0,0,0,false);
    assertKept(high,9,0,false);
    assertKept(high,0,-10,true);
  }

  @Test
  public void bandpassKeepsTheRingAndBandstopItsComplement() {
    // The ring runs from 60 inclusive to 70 exclusive. Bandpass is checked along +x and bandstop
    // along +y.
    ImageFilter2 pass = filter("Bandpass",70,60,0,0,false);
    ImageFilter2 stop = filter("Bandstop",70,60,0,0,false);
    int[] distances = {59,60,69,70};
    boolean[] inRing = {false,true,true,false};
    for (int i = 0; i < distances.length; i++) {
      assertKept(pass,distances[i],0,inRing[i]);
      assertKept(stop,0,distances[i],!inRing[i]);
    }
  }

  @Test
  public void directionalKeepsOutsideOrInsideTheWedge() {
    // The slopes are 0 and about 0.577. (10,3) has slope 0.3, inside the wedge; (10,-3) lies
    // outside. (-10,-3), mirrored through the centre, behaves like (10,3). true removes the wedge,
    // false keeps only it.
    double p1 = Math.tan(0), p2 = Math.tan(Math.PI/6);
    ImageFilter2 outside = filter("Directional",0,0,p1,p2,true);
    assertKept(outside,10,3,false);
    assertKept(outside,10,-3,true);
    assertKept(outside,-10,-3,false);
    ImageFilter2 inside = filter("Directional",0,0,p1,p2,false);
    assertKept(inside,10,3,true);
    assertKept(inside,10,-3,false);
    assertKept(inside,-10,-3,true);
  }

  @Test
  public void circleContainsPointsAroundItsOwnCentre() {
    Circle circle = new Circle(10,20,5);
    // Distance is measured from the circle's own centre (10,20), and a distance equal to the
    // radius counts as inside.
    assertTrue(circle.inside(10,25));
    assertFalse(circle.inside(126,128));
  }

  @Test
  public void noneHandsOnTheInputsAndAnUnknownNameMasksEverything() {
    ImageFilter2 none = filter("None",10,0,0,0,false);
    // None returns the very input objects. An unknown name masks both the centre and the corner
    // pixel (0,255).
    assertSame(module,none.imageA);
    assertSame(phase,none.imageB);
    ImageFilter2 unknown = filter("Gaussian",10,0,0,0,false);
    assertKept(unknown,0,0,false);
    assertKept(unknown,-128,127,false);
  }
}
