/*
 * Shows one image from the applet's document base as a fixed-size strip. The constructor loads the
 * image and blocks until it is ready, then sizes the panel to the given width and height. paint
 * stretches the image over that area.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;

class AppletBanner extends Panel {

  private Image image;
  private MediaTracker mtracker;
  private int PREF_WIDTH = 800;
  private int PREF_HEIGHT = 27;
	
  AppletBanner(String icon, int width, int height) {
    // Needs DemoApplet.applet to be set already, which DemoApplet.init does before any frame is
    // built.
    image = DemoApplet.applet.getImage(DemoApplet.applet.getDocumentBase(),icon);
    PREF_WIDTH = width;
    PREF_HEIGHT = height;
    mtracker = new MediaTracker(DemoApplet.applet);
    mtracker.addImage(image,0);
    try {
      mtracker.waitForAll();
    } catch ( InterruptedException e ) {
      System.out.println("Bad load of icons.");
    }
    resize(preferredSize());
  }

  public Dimension minimumSize() {
    return new Dimension(PREF_WIDTH,PREF_HEIGHT);
  }

  public Dimension preferredSize() {
    return minimumSize();
  }

  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    if ( image != null ) {
      g.drawImage(image,0,0,PREF_WIDTH,PREF_HEIGHT,null);
    }
  }
}
