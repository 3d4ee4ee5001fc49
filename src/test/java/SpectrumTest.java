/*
 * Checks the FFT classes against a direct DFT of a seeded random 256 by 256 image, then runs the
 * inverse steps in reverse order. Frequency (u,v) is expected at pixel (u+128,v+128), with the
 * module scaled by 1/256. Further tests use small hand-set values to check contrast stretching,
 * conversion to a displayed image, a polar round trip, conjugation and decibels.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * The forward and inverse steps in the order that DemoFrame joins them, against a direct DFT.
 */
public class SpectrumTest {

  /**
   * Indexed [x][y], so input[x][y] pairs with getPixel(x,y).
   */
  private double[][] input = new double[256][256];
  private ImageAccess img1 = new ImageAccess(256,256,"float");
  private ImageAccess img2 = new ImageAccess(256,256,"float");

  /** Forward steps of DemoFrame's Compute FFT: img1 ends as the module, img2 as the phase. */
  private void forward() {
    // The fixed seed gives the same image, and so the same expected DFT, on every run.
    java.util.Random random = new java.util.Random(7);
    for (int y = 0; y < 256; y++)
      for (int x = 0; x < 256; x++) {
        input[x][y] = random.nextInt(256);
        img1.ip.putPixel(x,y,input[x][y]);
        img2.ip.putPixel(x,y,5);
      }
    ImageComplex c = new ImageComplex(img1,img2);
    // The expected DFT ignores the 5s, so the transform must see img2 as zeroed here, after c was
    // built.
    img2.saturate(0.0,0.0);
    FFT.imFFT(c,false);
    c.imCartToPolar(false);
    FFT.imFinishAndShiftFFT(c);
  }

  @Test
  public void moduleAndPhaseAreTheCentredDft() {
    forward();
    // Covers the centre, all four quadrants and the edges 127 and -128; after the shift, -128
    // lands at pixel 0.
    int[][] frequencies = {{0,0},{3,5},{-3,5},{3,-5},{-7,-2},{127,1},{-128,3},{5,-128},{100,-60}};
    for (int[] f : frequencies) {
      double re = 0, im = 0;
      for (int y = 0; y < 256; y++)
        for (int x = 0; x < 256; x++) {
          // Negative-exponent DFT summed directly. Its magnitude is divided by 256, the square
          // root of the 65536 pixels, before comparison.
          double angle = -2*Math.PI*(f[0]*x+f[1]*y)/256.0;
          re += input[x][y]*Math.cos(angle);
          im += input[x][y]*Math.sin(angle);
        }
      String at = "u=" + f[0] + " v=" + f[1];
      assertEquals(at,Math.hypot(re,im)/256,img1.ip.getPixel(f[0]+128,f[1]+128),1e-2);
      assertEquals(at,Math.atan2(im,re),img2.ip.getPixel(f[0]+128,f[1]+128),1e-3);
    }
  }

  @Test
  public void inverseGivesTheInputBack() {
    forward();
    ImageComplex c = new ImageComplex(img1,img2);
    // Undoes forward() in reverse: unshift, polar to Cartesian, inverse transform. The input and a
    // zero imaginary part must come back.
    IFFT.imFinishAndShiftFFT(c);
    c.imPolarToCart(true);
    IFFT.imIFFT(c,true);
    for (int y = 0; y < 256; y++)
      for (int x = 0; x < 256; x++) {
        assertEquals(input[x][y],img1.ip.getPixel(x,y),1e-3);
        assertEquals(0,img2.ip.getPixel(x,y),1e-3);
      }
  }

  @Test
  public void normalizeContrastStretchesToFullRangeAndKeepsFlatImages() {
    img1.ip.putPixel(0,0,-10);
    img1.ip.putPixel(1,0,30);
    // Range -10..30 maps to 0..255, so an untouched 0 pixel becomes (0+10)·255/40 = 63.75.
    img1.normalizeContrast();
    assertEquals(0,img1.ip.getMinimum(),1e-4);
    assertEquals(255,img1.ip.getMaximum(),1e-4);
    assertEquals(63.75,img1.ip.getPixel(2,0),1e-4);
    // img2 is flat at 0, so the early return leaves 0 in place of the NaN that 0/0 would give.
    img2.normalizeContrast();
    assertEquals(0,img2.ip.getPixel(3,3),0);
  }

  @Test
  public void copyPixelsToImageClampsWithoutRescaling() {
    img1.ip.putPixel(0,0,-40);
    img1.ip.putPixel(1,0,100.7);
    img1.ip.putPixel(2,0,300);
    // -40 clamps to 0, 100.7 truncates to 100 (0x64 in each channel), and 300 clamps to 255.
    BufferedImage image = (BufferedImage)img1.ip.copyPixelsToImage();
    assertEquals(0x000000,image.getRGB(0,0) & 0xffffff);
    assertEquals(0x646464,image.getRGB(1,0) & 0xffffff);
    assertEquals(0xffffff,image.getRGB(2,0) & 0xffffff);
  }

  @Test
  public void halfSpectrumPolarRoundTripIncludesTheNyquistColumn() {
    img2.ip.putPixel(128,0,2);
    ImageComplex c = new ImageComplex(img1,img2);
    // With false, a pure imaginary 2 in column 128 of row 0 must survive the polar round trip as
    // (0,2).
    c.imCartToPolar(false);
    c.imPolarToCart(false);
    assertEquals(0,img1.ip.getPixel(128,0),1e-4);
    assertEquals(2,img2.ip.getPixel(128,0),1e-4);
  }

  @Test
  public void decibelsAndConjugate() {
    img1.ip.putPixel(1,0,9);
    img2.ip.putPixel(0,0,3);
    img2.ip.putPixel(128,0,3);
    img2.ip.putPixel(129,0,3);
    ImageComplex c = new ImageComplex(img1,img2);
    // With false, conjugation must negate the imaginary part at columns 0 and 128 of row 0 and
    // leave column 129 unchanged.
    c.imComplexConjugate(false);
    assertEquals(-3,img2.ip.getPixel(0,0),0);
    assertEquals(-3,img2.ip.getPixel(128,0),0);
    assertEquals(3,img2.ip.getPixel(129,0),0);
    // Module 9 becomes 20·log10(9+1) = 20, and 0 stays 0. IFFT's conversion is then expected to
    // turn the 0 at (0,0) into e·20/ln 10.
    FFT.imConvInDecibel(c,true);
    assertEquals(0,img1.ip.getPixel(0,0),0);
    assertEquals(20,img1.ip.getPixel(1,0),1e-4);
    IFFT.imConvInDecibel(c,true);
    assertEquals(Math.exp(1)*20/Math.log(10),img1.ip.getPixel(0,0),1e-4);
  }
}
