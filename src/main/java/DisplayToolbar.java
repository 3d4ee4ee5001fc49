/*
 * Row of up to ten clickable icons drawn in a panel. Each add call loads one to three images,
 * waits for them, and places the icon 32 pixels to the right of the previous one, directly above
 * the base position. paint picks an image for each icon from its enabled flag and from the single
 * active name. activateIcon toggles that name and setDisable clears it. getInside maps a click to
 * an icon name.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;

class DisplayToolbar extends Panel {

  private final int width = 32; // Width icon
  private final int height = 32; // Height icon
  /**
   * Base point: icons start at this x, and their bottom edge sits on this y.
   */
  private int xBasePosition;
  private int yBasePosition;
  private MediaTracker mtracker;
  private Applet applet;
  private Icon[] icons;
  private int numIcons = 0;
  private final int nbMaxIcons = 10;
  private String activeIcon = "None";

  DisplayToolbar(Applet applet, int xpos, int ypos) {
    this.applet = applet;
    this.xBasePosition = xpos;
    this.yBasePosition = ypos;
    numIcons = 0;
    icons = new Icon[nbMaxIcons];
  }

  public void add(String name, String icon) {
    // Adds past the tenth icon are ignored without notice.
    if ( numIcons >= nbMaxIcons ) return;
    icons[numIcons] = new Icon();
    icons[numIcons].name = name;
    // Example: with base (10,50), the third icon (numIcons 2) gets x = 10+2*32 = 74 and y = 50-32
    // = 18.
    int x = xBasePosition + numIcons*width;
    int y = yBasePosition - height;
    icons[numIcons].rect = new Rectangle(x,y,width,height);
    icons[numIcons].image1 = applet.getImage(applet.getDocumentBase(),icon);
    // Each call makes a fresh tracker, so waitForAll waits only for this icon's image. On
    // interruption a message is printed and the icon is added anyway.
    mtracker = new MediaTracker(applet);
    mtracker.addImage(icons[numIcons].image1,0);
    try {
      mtracker.waitForAll();
    } catch ( InterruptedException e ) {
      System.out.println("Bad load of icons.");
    }
    numIcons++;
  }

  public void add(String name, String icon1, String icon2) {
    if ( numIcons >= nbMaxIcons ) return;
    icons[numIcons] = new Icon();
    icons[numIcons].name = name;
    int x = xBasePosition + numIcons*width;
    int y = yBasePosition - height;
    icons[numIcons].rect = new Rectangle(x,y,width,height);
    icons[numIcons].image1 = applet.getImage(applet.getDocumentBase(),icon1);
    icons[numIcons].image2 = applet.getImage(applet.getDocumentBase(),icon2);
    mtracker = new MediaTracker(applet);
    mtracker.addImage(icons[numIcons].image1,0);
    mtracker.addImage(icons[numIcons].image2,1);
    try {
      mtracker.waitForAll();
    } catch ( InterruptedException e ) {
      System.out.println("Bad load of icons.");
    }
    numIcons++;
  }

  public void add(String name, String icon1, String icon2, String icon3) {
    if ( numIcons >= nbMaxIcons ) return;
    icons[numIcons] = new Icon();
    icons[numIcons].name = name;
    int x = xBasePosition + numIcons*width;
    int y = yBasePosition - height;
    icons[numIcons].rect = new Rectangle(x,y,width,height);
    icons[numIcons].image1 = applet.getImage(applet.getDocumentBase(),icon1);
    icons[numIcons].image2 = applet.getImage(applet.getDocumentBase(),icon2);
    icons[numIcons].image3 = applet.getImage(applet.getDocumentBase(),icon3);
    mtracker = new MediaTracker(applet);
    mtracker.addImage(icons[numIcons].image1,0);
    mtracker.addImage(icons[numIcons].image2,1);
    mtracker.addImage(icons[numIcons].image3,2);
    try {
      mtracker.waitForAll();
    } catch ( InterruptedException e ) {
      System.out.println("Bad load of icons.");
    }
    numIcons++;
  }

  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    for ( int i = 0 ; i < numIcons ; i++ ) {
      // A disabled icon uses image3, an active one uses image2, and any other uses image1.
      // drawIcon skips null images, so an icon added with one image is not drawn while it is
      // active or disabled.
      if ( !icons[i].enable ) {
        drawIcon(g,icons[i].image3,i);
      } else {
        if (activeIcon == icons[i].name) {
          drawIcon(g,icons[i].image2,i);
        } else {
          drawIcon(g,icons[i].image1,i);
        }
      }
    }
  }

  private void drawIcon(Graphics g, Image image, int i) {
    if ( image == null ) return;
    g.drawImage(image,icons[i].rect.x,icons[i].rect.y,icons[i].rect.width,icons[i].rect.height,null);
  }

  public void setEnable(String name) {
    for ( int i = 0 ; i < numIcons ; i++ ) {
      // Names are compared with ==, so a match needs the same String instance, such as the same
      // literal that was passed to add.
      if (icons[i].name == name)
        icons[i].enable = true;
    }
  }

  public void setDisable(String name) {
    for ( int i = 0 ; i < numIcons ; i++ ) {
      if (icons[i].name == name)
        icons[i].enable = false;
    }
    // Any disable also clears the active icon, even one with another name.
    activeIcon = "None";
  }

  public String getActiveIcon() {
    return activeIcon;
  }

  public Image getImage() {
    // Returns the image of the most recently added icon, and needs at least one icon.
    return icons[numIcons-1].image1;
  }

  public String getInside(int x, int y) {
    for (int i = 0 ; i < numIcons ; i++ ) {
        // The first icon whose rectangle holds the point wins, and a miss gives "None".
        if (icons[i].rect.inside(x,y)) return icons[i].name;
    }
    return "None";
  }

  public void activateIcon(String name) {
    if (name == "None") {
      activeIcon = "None";
    } else {
      // Activating the active name again toggles it off, and "None" always clears it.
      if (activeIcon == name)
        activeIcon = "None";
      else
        activeIcon = name;
    }
  }

  class Icon {
    public String name= "None";
    public Rectangle rect; // icon location
    public Image image1; // icon according to the value enabled
    public Image image2; // icon according to the value activated
    public Image image3; // icon according to the value disabled
    public boolean enable = true; // false draws the icon as disabled
  }
}
