import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;

/**
 * A width by height image of float pixels. The type given to the constructor is always "float".
 */
public class ImageProcessor {

  private int width;
  private int height;
  private float[] pixels;

  public ImageProcessor(int width, int height, String type) {
    this.width = width;
    this.height = height;
    pixels = new float[width*height];
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public double getPixel(int x, int y) {
    return pixels[y*width+x];
  }

  public void putPixel(int x, int y, double value) {
    pixels[y*width+x] = (float)value;
  }

  public void clearImage() {
    for ( int i = 0 ; i < pixels.length ; i++ ) pixels[i] = 0;
  }

  public double getMaximum() {
    double max = pixels[0];
    for ( int i = 1 ; i < pixels.length ; i++ ) max = Math.max(max,pixels[i]);
    return max;
  }

  public double getMinimum() {
    double min = pixels[0];
    for ( int i = 1 ; i < pixels.length ; i++ ) min = Math.min(min,pixels[i]);
    return min;
  }

  public double getMean() {
    double sum = 0;
    for ( int i = 0 ; i < pixels.length ; i++ ) sum += pixels[i];
    return sum/pixels.length;
  }

  /**
   * Gray levels, each pixel clamped to 0..255 with no rescaling.
   */
  public Image copyPixelsToImage() {
    BufferedImage image = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
    for ( int y = 0 ; y < height ; y++ ) {
      for ( int x = 0 ; x < width ; x++ ) {
        int gray = (int)Math.max(0,Math.min(255,getPixel(x,y)));
        image.setRGB(x,y,(gray << 16) | (gray << 8) | gray);
      }
    }
    return image;
  }

  /**
   * Loads name.gif from the applet's document base. The mean of red, green and blue of each pixel
   * goes into this image from its top-left corner.
   */
  public void loadImageGIF(String name) {
    Image image = DemoApplet.applet.getImage(DemoApplet.applet.getDocumentBase(),name + ".gif");
    MediaTracker mtracker = new MediaTracker(DemoApplet.applet);
    mtracker.addImage(image,0);
    PixelGrabber grabber = new PixelGrabber(image,0,0,-1,-1,true);
    try {
      mtracker.waitForAll();
      grabber.grabPixels();
    } catch ( InterruptedException e ) {
      System.out.println("Bad load of image.");
    }
    int[] rgb = (int[])grabber.getPixels();
    int w = grabber.getWidth();
    for ( int y = 0 ; y < Math.min(height,grabber.getHeight()) ; y++ ) {
      for ( int x = 0 ; x < Math.min(width,w) ; x++ ) {
        int c = rgb[y*w+x];
        putPixel(x,y,(((c >> 16) & 255) + ((c >> 8) & 255) + (c & 255))/3.0);
      }
    }
  }
}
