/*
 * Window that shows an image taken from an ImageProcessor when the window is built. It is sized
 * 256 by 256, with extra height on systems other than Mac. Frames are cascaded and numbered
 * through a static counter shared by all instances.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

public class DisplayFrame extends Frame {

  static int nb = 0;

  // Variables de l'ecran d'affichage
  private Image image;
  private int nx;
  private int ny;
  private final int PREF_WIDTH = 256;
  private final int PREF_HEIGHT = 256;

  DisplayFrame(Applet applet,String text,ImageProcessor ip) {
    setResizable(false);
    nx = ip.getWidth();
    ny = ip.getHeight();
    image = ip.copyPixelsToImage();
    resize(preferredSize());
    show();
    // The offset repeats every 15 frames: the 16th frame (nb 15) gets mod 0 and lands at (0,0)
    // again.
    int mod = nb % 15;
    int xpos = 20*mod;
    int ypos = 20*mod;
    move(xpos,ypos);

    nb++;
    setTitle("Frame " + nb + " " + text);

  }

  public Dimension minimumSize() {
    if (isMac()) {
      return new Dimension(PREF_WIDTH,PREF_HEIGHT);
    } else {
      // Adds 54 pixels of height on systems other than Mac, and paint draws the image 27 pixels
      // lower there to match.
      return new Dimension(PREF_WIDTH,PREF_HEIGHT+54);
    }
  }

  public Dimension preferredSize() {
    return minimumSize();
  }

  public void paint(Graphics g) {
    if ( isMac() ) {
      g.drawImage(image,0,0,nx,ny,this);
    } else {
      g.drawImage(image,0,27,nx,ny,this);
    }
  }


  public boolean handleEvent(Event evt) {
    if (evt.id == Event.WINDOW_DESTROY) {
      // Releases the frame's window and its image.
      dispose();
      return true;
    }
    return super.handleEvent(evt);
  }

  private boolean isMac() {
    if((System.getProperty("os.name")).substring(0,3).equals("Mac")) return true;
    else return false;
  }
}
