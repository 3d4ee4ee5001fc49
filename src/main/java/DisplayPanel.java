import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

public class DisplayPanel extends Panel
{
 
 private ImageProcessor 	ipDisplay;
 private ImageProcessor     ipSource;
 private Image 				image;
 private Image  			buffer;
 private Graphics			bufferGraph;
 private String				message = "";

 private int				nx = 0;
 private int				ny = 0;
 
 private Rectangle 			rectImage;
 private double				zoomFactor = 1.0;
 private double				zoomFactorMin = 0.2;
 private double				zoomFactorMax = 16.0;
private DisplayToolbar toolbar;

 private final int EastMargin   = 1;
 private final int WestMargin   = 1;
 private final int NorthMargin  = 32;
 private final int SouthMargin  = 32;
 private final int PREF_WIDTH   = 258;
 private final int PREF_HEIGHT  = 320;
 private final int ParamCross   = 6;
 private final int ParamRectangle = 30;
 
 private SimplePoint		dragStart;			//point de reference du drag (position souris moins deplacement)
 private SimplePoint		movePoint;			//deplacement effectue (coords au zoom en cours)
 private boolean			displayFullOptions = false;
 				
 private String 			title = "Untitled";
 private DisplayPanel		displayAssociated = null;
 private DisplayFrame 		df;
 private Rectangle rectSelection;
 public double directionSelectionp1;
 public double directionSelectionp2;
 public Circle circleSelection = new Circle (128,128,128);
 public Circle circleSelection2 = new Circle (128,128,128);
 private boolean activeSelection = false;
 private boolean none;
 private boolean lowpass;
 private boolean highpass;
 private boolean bandpass;
 private boolean bandstop;
 private boolean directional;
 private boolean dragMode = false;
 private boolean dragMode2 = false;
 public boolean entre2cadrant; 
 private boolean verticalLine = false;
 double teta;
 double teta2;
 public double tetaInt;
 public double teta2Int;
 
 private SimplePoint mouse = new SimplePoint ();
 
 int filterPointX;
 int filterPointY;
 

 Graphics2D g2;
 
 /**
  * Constructeur d'un DisplayPanel affichant une image.
  * 
  * @param t 				titre de l'image
  * @param ip 				'ImageProcessor' à afficher
  * @param toggleShow 		Indique si l'on peut afficher une copie de l'image
  * 						dans une nouvelle fenêtre (un icône est alors mis
  * 						à disposition dans la barre d'outils)
  * @param toggleOptions 	Donne les droits de zoomer et de déplacer
  * 						l'image à l'utilisateur
  */
 // *************************************************************
 DisplayPanel(String t, ImageProcessor ip, boolean toggleShow, boolean toggleOptions) 
 // *************************************************************
 {
  title = t;  
  ipDisplay = ip;
  ipSource = ip;
  nx = ip.getWidth();
  ny = ip.getHeight();
  image = ip.copyPixelsToImage();

  // Zoom and Move are never offered when the browser vendor starts with "Nets", whatever the
  // caller asked for.
  if (isNetscape())
  	displayFullOptions = false;
   else
  	displayFullOptions = toggleOptions;
    
  rectImage = new Rectangle(EastMargin,NorthMargin,EastMargin+nx,NorthMargin+ny);
  
  movePoint = new SimplePoint();
  dragStart = new SimplePoint();
  
  DemoApplet.applet.getParameter("icons");
  String iconImgFolder = "";

  toolbar = new DisplayToolbar(DemoApplet.applet, EastMargin, NorthMargin);
  toolbar.add("Pointer", iconImgFolder + "pointer_on.gif",
                         iconImgFolder + "pointer_off.gif");
  toolbar.add("Info", iconImgFolder + "info_on.gif",
                      iconImgFolder + "info_off.gif");
  if (toggleShow)
   toolbar.add("Frame", iconImgFolder + "frame.gif");

  if (displayFullOptions)
  {
  	toolbar.add("ZoomIn",  iconImgFolder + "zoomin_on.gif",
                           iconImgFolder + "zoomin_off.gif",
                           iconImgFolder + "zoomin_disable.gif");
   	toolbar.add("ZoomOut", iconImgFolder + "zoomout_on.gif",
                           iconImgFolder + "zoomout_off.gif",
                           iconImgFolder + "zoomout_disable.gif");
   	toolbar.add("Move",    iconImgFolder + "move_on.gif",
                           iconImgFolder + "move_off.gif",
                           iconImgFolder + "move_disable.gif");
  }
  
  // Size for a 256 by 256 image: 1+256+1 = 258 wide and 32+256+32 = 320 high.
  resize(preferredSize());
  // Move starts disabled. MouseDown enables it only once the zoom factor exceeds 1.
  toolbar.setDisable("Move");
 }	

 /**
  * Constructeur d'un DisplayPanel avec une image affichée et une image source
  * distinctes (la source sert aux informations sur les pixels).
  * 
  * @param t 				titre de l'image
  * @param ipDisplay 		'ImageProcessor' à afficher
  * @param ipSource			'ImageProcessor' source
  * @param b 				Indique si l'on peut afficher une copie de l'image
  * 						dans une nouvelle fenêtre (un icône est alors mis
  * 						à disposition dans la barre d'outils)
  * @param f 				Donne les droits de zoomer et de déplacer
  * 						l'image à l'utilisateur
  */
 DisplayPanel(String t, ImageProcessor ipDisplay, ImageProcessor ipSource, boolean b, boolean f) 
 {
	    title = t;  
	    this.ipDisplay = ipDisplay; 
	    this.ipSource = ipSource;
	    nx = ipDisplay.getWidth();
	    ny = ipDisplay.getHeight();
	    image = ipDisplay.copyPixelsToImage();

	    if (isNetscape())
	    	displayFullOptions = false;
	     else
	    	displayFullOptions = f;
	    rectImage = new Rectangle(EastMargin,NorthMargin,EastMargin+nx,NorthMargin+ny);
	    
	    movePoint = new SimplePoint();
	    dragStart = new SimplePoint();
	    
	    DemoApplet.applet.getParameter("icons");
	    String iconImgFolder = "";
	    toolbar = new DisplayToolbar(DemoApplet.applet, EastMargin, NorthMargin);
	    toolbar.add("Pointer", iconImgFolder + "pointer_on.gif",
	                           iconImgFolder + "pointer_off.gif");
	    toolbar.add("Info", iconImgFolder + "info_on.gif",
	                        iconImgFolder + "info_off.gif");
	    if (b)
	     toolbar.add("Frame", iconImgFolder + "frame.gif");

	    if (displayFullOptions)
	    {
	    	toolbar.add("ZoomIn",  iconImgFolder + "zoomin_on.gif",
	                             iconImgFolder + "zoomin_off.gif",
	                             iconImgFolder + "zoomin_disable.gif");
	     	toolbar.add("ZoomOut", iconImgFolder + "zoomout_on.gif",
	                             iconImgFolder + "zoomout_off.gif",
	                             iconImgFolder + "zoomout_disable.gif");
	     	toolbar.add("Move",    iconImgFolder + "move_on.gif",
	                             iconImgFolder + "move_off.gif",
	                             iconImgFolder + "move_disable.gif");
	    }
	    
	    toolbar.setDisable("Move");
	   }	
 /**
  * Constructeur d'un DisplayPanel dont chaque icône de la barre d'outils
  * peut être choisi.
  * 
  * @param t 				titre de l'image
  * @param ipDisplay 		'ImageProcessor' à afficher
  * @param b 				Indique si l'on peut afficher une copie de l'image
  * 						dans une nouvelle fenêtre
  * @param f 				Donne les droits de zoomer et de déplacer
  * 						l'image à l'utilisateur
  * @param pointer			affiche l'icône Pointer
  * @param info				affiche l'icône Info
  * @param frame			affiche l'icône Frame (si b est vrai)
  * @param zoom				affiche les icônes ZoomIn et ZoomOut (si f est vrai)
  * @param move				affiche l'icône Move (si f est vrai)
  */
 // *************************************************************
 DisplayPanel(String t, ImageProcessor ipDisplay, boolean b, boolean f, boolean pointer, boolean info, boolean frame, boolean zoom, boolean move) 
 // *************************************************************
 {
  title = t;  
  this.ipDisplay = ipDisplay;
  ipSource = ipDisplay;
  nx = ipDisplay.getWidth();
  ny = ipDisplay.getHeight();
  image = ipDisplay.copyPixelsToImage();

  if (isNetscape())
  	displayFullOptions = false;
   else
  	displayFullOptions = f;
    
  rectImage = new Rectangle(EastMargin,NorthMargin,EastMargin+nx,NorthMargin+ny);
  
  movePoint = new SimplePoint();
  dragStart = new SimplePoint();
  
  DemoApplet.applet.getParameter("icons");
  String iconImgFolder = "";

  toolbar = new DisplayToolbar(DemoApplet.applet, EastMargin, NorthMargin);
  if (pointer)
  toolbar.add("Pointer", iconImgFolder + "pointer_on.gif",
                         iconImgFolder + "pointer_off.gif");
  if (info)
  toolbar.add("Info", iconImgFolder + "info_on.gif",
                      iconImgFolder + "info_off.gif");
  if (b && frame)
   toolbar.add("Frame", iconImgFolder + "frame.gif");

  if (displayFullOptions)
  {
	  if (zoom)
  	toolbar.add("ZoomIn",  iconImgFolder + "zoomin_on.gif",
                           iconImgFolder + "zoomin_off.gif",
                           iconImgFolder + "zoomin_disable.gif");
	  	  if (zoom)
   	toolbar.add("ZoomOut", iconImgFolder + "zoomout_on.gif",
                           iconImgFolder + "zoomout_off.gif",
                           iconImgFolder + "zoomout_disable.gif");
	  	  if (move)
   	toolbar.add("Move",    iconImgFolder + "move_on.gif",
                           iconImgFolder + "move_off.gif",
                           iconImgFolder + "move_disable.gif");
  }
  
  resize(preferredSize());
  toolbar.setDisable("Move");
 }	
 
 
 
 /**
  * Constructeur d'un DisplayPanel avec une image affichée et une image source
  * distinctes, dont chaque icône de la barre d'outils peut être choisi.
  * 
  * @param t 				titre de l'image
  * @param ipDisplay 		'ImageProcessor' affichée
  * @param ipSource			'ImageProcessor' source
  * @param b 				Indique si l'on peut afficher une copie de l'image
  * 						dans une nouvelle fenêtre
  * @param f 				Donne les droits de zoomer et de déplacer
  * 						l'image à l'utilisateur
  * @param pointer			affiche l'icône Pointer
  * @param info				affiche l'icône Info
  * @param frame			affiche l'icône Frame (si b est vrai)
  * @param zoom				affiche les icônes ZoomIn et ZoomOut (si f est vrai)
  * @param move				affiche l'icône Move (si f est vrai)
  */
 // *************************************************************
 DisplayPanel(String t, ImageProcessor ipDisplay, ImageProcessor ipSource, boolean b, boolean f, boolean pointer, boolean info, boolean frame, boolean zoom, boolean move) 
 // *************************************************************
 {
  title = t;  
  this.ipDisplay = ipDisplay;
  this.ipSource = ipSource;
  nx = ipDisplay.getWidth();
  ny = ipDisplay.getHeight();
  image = ipDisplay.copyPixelsToImage();

  if (isNetscape())
  	displayFullOptions = false;
   else
  	displayFullOptions = f;
    
  rectImage = new Rectangle(EastMargin,NorthMargin,EastMargin+nx,NorthMargin+ny);
  
  movePoint = new SimplePoint();
  dragStart = new SimplePoint();
  
  DemoApplet.applet.getParameter("icons");
  String iconImgFolder = "";

  toolbar = new DisplayToolbar(DemoApplet.applet, EastMargin, NorthMargin);
  if (pointer)
  toolbar.add("Pointer", iconImgFolder + "pointer_on.gif",
                         iconImgFolder + "pointer_off.gif");
  if (info)
  toolbar.add("Info", iconImgFolder + "info_on.gif",
                      iconImgFolder + "info_off.gif");
  if (b && frame)
   toolbar.add("Frame", iconImgFolder + "frame.gif");

  if (displayFullOptions)
  {
	  if (zoom)
  	toolbar.add("ZoomIn",  iconImgFolder + "zoomin_on.gif",
                           iconImgFolder + "zoomin_off.gif",
                           iconImgFolder + "zoomin_disable.gif");
	  	  if (zoom)
   	toolbar.add("ZoomOut", iconImgFolder + "zoomout_on.gif",
                           iconImgFolder + "zoomout_off.gif",
                           iconImgFolder + "zoomout_disable.gif");
	  	  if (move)
   	toolbar.add("Move",    iconImgFolder + "move_on.gif",
                           iconImgFolder + "move_off.gif",
                           iconImgFolder + "move_disable.gif");
  }
  
  resize(preferredSize());
  toolbar.setDisable("Move");
 }	
 
 // *************************************************************
 public boolean inside (int x, int y)
 // *************************************************************
 {
  return super.inside(x,y);	
 }
 
 // *************************************************************
 public Dimension minimumSize ()
 // *************************************************************
 {
  return new Dimension(PREF_WIDTH,PREF_HEIGHT);
 }

 // *************************************************************
 public Dimension preferredSize ()
 // *************************************************************
 {
  return minimumSize();
 }
 
 // *************************************************************
 public boolean isNetscape()	
 // *************************************************************
 {
  String result;
  
  try
  {
  	// Inside an applet reading a property can throw a SecurityException. The placeholder string
  	// then makes the test below false.
  	result = System.getProperty("browser.vendor");
  }
  catch (Exception e)
  {
  	result = "Exception";	
  }
    
  if (result != null && result.startsWith("Nets"))
   return true;
  else 
   return false;	
 }
 
 // *************************************************************
 public boolean isMacintosh()	
 // *************************************************************
 {
  String result;
  
  try
  {
  	result = System.getProperty("os.name");
  }
  catch (Exception e)
  {
  	result = "Exception";	
  }
    
  if (result.substring(0,3).equals("Mac"))
   return true;
  else 
   return false;	
 }
 
 // *************************************************************
 public void activeSelection (int width,int height)
 // *************************************************************
 {
  activeSelection = true;
  // Centres the rectangle on the image. For nx=256 and width 100 it starts at x=78.
  rectSelection = new Rectangle (nx/2-width/2,ny/2-height/2,width,height);
 }
 
 public Rectangle getRectangleSelection ()
 {
	 return rectSelection;
 }
 
 public void setRectangleSelection (Rectangle r)
 {
	 rectSelection = r;
 }
 
 public void activeDirectionalSelection (double p1,double p2,boolean b)
{
	 directionSelectionp1 = p1;
	 directionSelectionp2 = p2;
	 entre2cadrant = b;
} 
 public void activeCircleSelection (int rayon)
 {
	 circleSelection.radius = rayon;
 }
 
 public void activeCircleSelection2 (int rayon)
 {
	 circleSelection2.radius = rayon;
 }
 
 // *************************************************************
 public int getWidth()
 { return WestMargin+nx+EastMargin; }
 // *************************************************************
 public int getHeigth()
 { return NorthMargin+ny+SouthMargin; }
 
 // *************************************************************
 public void setImage(ImageProcessor ip) 
 // *************************************************************
 {
  // nx and ny are not updated, so the new image is expected to have the same size as the first
  // one.
  ipDisplay = ip;	
  ipSource = ip;
  image = ip.copyPixelsToImage();
  if (toolbar.getActiveIcon () == "Info") 
   writeInfo(); //informations of image to follow
  
  repaint();
 }
 
 // *************************************************************
 public void setImage(ImageProcessor ipD,ImageProcessor ipS) 
 // *************************************************************
 {
  ipDisplay = ipD;	
  ipSource = ipS;
  image = ipD.copyPixelsToImage();
  if (toolbar.getActiveIcon () == "Info") 
   writeInfo(); //informations of image to follow
  
  repaint();
 }
 
 // *************************************************************
 public void associate(DisplayPanel displayPanel) 
 // *************************************************************
 {
  // Linking only happens when full options are on. Otherwise displayAssociated stays null and
  // paint does not touch it.
  if (displayFullOptions)
   displayAssociated = displayPanel;	
 }
 
 // *************************************************************
 public void setDisplayParameters(double z,  SimplePoint mP) 
 // *************************************************************
 {
  if (displayFullOptions)
  {
   zoomFactor = z;
   // Stores the caller's SimplePoint itself. Panels linked through paint then share one movePoint
   // object.
   movePoint = mP;	
  }
 }
 
 // *************************************************************
 public boolean handleEvent (Event event)
 // *************************************************************
 {
  if     (event.id == Event.WINDOW_DESTROY)
  {
   hide();	
   return true;
  }
  else if (event.id == Event.MOUSE_UP)
   return MouseUp(event);
  else if (event.id == Event.MOUSE_DRAG)
   return MouseDrag(event);
  else if (event.id == Event.MOUSE_DOWN)
   return MouseDown(event);
  else if (event.id == Event.MOUSE_MOVE)
   return MouseMove(event);

  return super.handleEvent(event); 
 }

 // *************************************************************
 private boolean MouseDrag(Event event)
 // *************************************************************
 {
  if (toolbar.getActiveIcon() == "Move")		
  {
   if (rectImage.inside(event.x,event.y))
   {
    if (dragMode == false)
    {
     // The first drag event in the image only records the anchor. Later events set movePoint
     // relative to it, so the image follows the pointer without jumping.
     dragStart.set(event.x-movePoint.x,event.y-movePoint.y);	
     dragMode = true;
    }
    else
    {
     movePoint.set(event.x-dragStart.x,event.y-dragStart.y);
     saturateMove();
     repaint();
    }
    
    return true;
   }
  }	
  return false;
 }
 
 // *************************************************************
 
 /**
  *  Termine le déplacement de l'image lorsque le bouton de la souris
  *  est relâché en mode Move, dans l'image ou non.
  * 
  * @param event 		l'évenement de la souris
  * 
  */
 private boolean MouseUp(Event event)
 // *************************************************************
 {
  // dragMode stays true until the button is released in Move mode, inside the image or not.
  if (toolbar.getActiveIcon() == "Move" && dragMode == true)
  {
   dragMode = false;
   if (rectImage.inside(event.x,event.y))
   {
    mouse.set(event.x,event.y);
    convertCoordDisplayToImage(mouse);
    
    repaint();
    return true;
   }
  }
  return false;
 }
 
 // *************************************************************
 private boolean MouseMove(Event event)
 // *************************************************************
 {
  if (rectImage.inside(event.x,event.y) == true)
  {
   mouse.set(event.x,event.y);
   convertCoordDisplayToImage(mouse);
   repaintInfo();
  }
  
  if (toolbar.getActiveIcon() == "Pointer")
  {
   writeCoordinate(event.x,event.y);
   repaintInfo();
   return true;
  }
  
  return false;	
 }
    
 // *************************************************************
 private boolean MouseDown (Event event)
 // *************************************************************
 {
  if (rectImage.inside(event.x,event.y))
  {
   mouse.set(event.x,event.y);
   convertCoordDisplayToImage(mouse);
   
   if ((toolbar.getActiveIcon() == "ZoomIn")|(toolbar.getActiveIcon() == "ZoomOut"))
   {
    if (toolbar.getActiveIcon() == "ZoomIn")
     if (zoomFactor < zoomFactorMax) zoomFactor *= 2;
    if (toolbar.getActiveIcon() == "ZoomOut")
     if (zoomFactor/2 >= zoomFactorMin) zoomFactor /= 2;
    
    if (zoomFactor/2 < zoomFactorMin) toolbar.setDisable("ZoomOut");
     else toolbar.setEnable("ZoomOut");
    if (zoomFactor >= zoomFactorMax) toolbar.setDisable("ZoomIn");
     else toolbar.setEnable("ZoomIn");
    // Move is only offered while zoomed in. At 1 or below the image is entirely visible and the
    // shift is cleared.
    if (zoomFactor <= 1)
    {
     movePoint.set(0,0);	
     toolbar.setDisable("Move");
    }
    else
    {
     // Both points are converted with the new factor. The offset between the click and the view
     // centre is doubled and added to movePoint, then saturateMove clamps it.
     SimplePoint p1 = new SimplePoint(event.x,event.y);
     SimplePoint p2 = new SimplePoint(EastMargin+nx/2, NorthMargin+ny/2);
     convertCoordDisplayToImage(p1);
     convertCoordDisplayToImage(p2);
     movePoint.translate(2*(p2.x-p1.x),2*(p2.y-p1.y));
     
     toolbar.setEnable("Move");
    }

    // Double.toString gives, for example, "200.0%" at zoom 2.
    message = "Zoom Factor: " + zoomFactor*100 + "%";
    saturateMove();
    repaint();
    return true;
   }
   else if (toolbar.getActiveIcon() == "Pointer")
   {
    writeCoordinate(event.x,event.y);
    repaintInfo();
    return true;
   }
  }
  
  if (toolbar.getInside(event.x,event.y) == "Pointer")
  {
   toolbar.activateIcon("Pointer");
   writeCoordinate(event.x,event.y);
   repaint();
   return true;
  }
  else if (toolbar.getInside(event.x,event.y) == "ZoomIn")
  {
   toolbar.activateIcon("ZoomIn");
   repaint();
   return true;
  }
  else if (toolbar.getInside(event.x,event.y) == "ZoomOut")
  {
   toolbar.activateIcon("ZoomOut");
   repaint();
   return true;
  }
  else if (toolbar.getInside(event.x,event.y) == "Move")
  {
   toolbar.activateIcon("Move");
   repaint();
   return true;
  }
  else if (toolbar.getInside(event.x,event.y) == "Info")
  {
   toolbar.activateIcon("Info");
   writeCoordinate(event.x,event.y);
   writeInfo(); //informations of image to follow
   repaint();
   return true;
  }
  else if (toolbar.getInside(event.x,event.y) == "Frame")
  {
   df = new DisplayFrame(DemoApplet.applet,"Copy of " + title,ipDisplay);
   toolbar.activateIcon("None");
   repaint();
   return true;
  }
  else return false;
 }
 
 // *************************************************************
 private boolean saturateMove() 
 // *************************************************************
 {
  // Returns true when a coordinate had to be clamped, or when zoom is 1 or less. In that last case
  // movePoint is forced to 0,0 because the whole image is visible.
  boolean out = false;
  
  if (zoomFactor <= 1)
  {
   movePoint.set(0,0);
   return true;
  } 
      
  // Largest shift that still keeps the zoomed window inside the image. For nx=256 at zoom 2 it is
  // (256-128)/2 = 64, so movePoint.x stays in [-64, 64].
  int xmx = (nx-(int)(nx/zoomFactor))/2;
  int ymx = (ny-(int)(ny/zoomFactor))/2;
  
  if (movePoint.x > xmx)
  {
   movePoint.x = xmx;
   out = true;
  }
   
  if (movePoint.y > ymx)
  {
   movePoint.y = ymx;
   out = true;
  }

  if (movePoint.x < -xmx)
  {
   movePoint.x = -xmx;
   out = true;
  }
   
  if (movePoint.y < -ymx)
  {
   movePoint.y = -ymx;
   out = true;
  }

  return out;
 }
 
 // *************************************************************
 public void update(Graphics g)
 // *************************************************************
 {
  // Painting straight over without clearing is enough, since the buffer covers the whole panel.
  paint(g);
 }

 
 /**
  * Dessine l'image puis la sélection du filtre actif (cercles ou
  * droites séparant les cadrants) et mémorise cette sélection.
  */
 // *************************************************************
 public void paint (Graphics g)
 // *************************************************************
 {		
  
   
  prepareBuffer();
  if (buffer != null) g.drawImage(buffer,0,0,this);
  
  if (displayAssociated != null)
  {
   // The linked panel is given this panel's zoom and shift, then repainted, on every paint.
   displayAssociated.setDisplayParameters(zoomFactor,movePoint);
   displayAssociated.repaint();
  }
  if (lowpass){
	  //on recupere la position de la souris
	  //on calcule le rayon
	  
	  if (dragMode2 == true){
		  // Radius is the distance from 128,128 to the point given to modifyFilter, capped at 128.
		  // The circle is drawn NorthMargin lower because the panel has a toolbar strip above the
		  // image.
		  int x = filterPointX-128;
		  int y = filterPointY-128;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));
		  	  if (r>128)
		  		  r=128;
		  g.setColor(Color.red);
		  // draw frequency circle
		  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r);
		  activeCircleSelection(r);
	  }
	  else {
		  // Default radius before any drag: sqrt(50*50+50*50) = 70.7, truncated to 70.
		  int x = 50;
		  int y = 50;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));
		  g.setColor(Color.red);
		  // draw frequency circle
		  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r);
		  activeCircleSelection(r);
	  }
  }

  if (highpass){
	  //on recupere la position de la souris
	  //on calcule le rayon
	  
	  if (dragMode2 == true){
		  int x = filterPointX-128;
		  int y = filterPointY-128;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));
		  if (r>128)
			  r=128;                                // r est le rayon en pixel
		  g.setColor(Color.red);
		  // draw frequency circle
		  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r); 
		  activeCircleSelection(r);                    //circleSelection garde en memoire le rayon
	  }
	  else {
		  // Default radius before any drag: sqrt(20*20+20*20) = 28.3, truncated to 28.
		  int x = 20;
		  int y = 20;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));
		  g.setColor(Color.red);
		  // draw frequency circle
		  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r);
		  activeCircleSelection(r);
	  }
  }
  
  if (bandpass){
	  //on recupere la position de la souris
	  //on calcule le rayon
	  
	  if (dragMode2 == true){
		  int x = filterPointX-128;
		  int y = filterPointY-128;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));     //r est le rayon du dernier cercle déterminé
		  if (r>128)
			  r=128;  
		  // r1 is one less than the uncapped distance and is capped at 126. This keeps the inner
		  // circle below the outer cap of 128.
		  int r1= (int) Math.sqrt((x*x) + (y*y))-1;
		  if (r1>126)
			  r1=126; 
		  // circleSelection is the outer circle and circleSelection2 the inner one. If the inner
		  // has grown past the outer, both are reset to 50 and 25.
		  if (circleSelection.radius < circleSelection2.radius){ // si le cercle interne est supérieur au cercle externe
			  // on réinitialise la selection au depart
			  circleSelection2.radius = 25;   
			  circleSelection.radius = 50;
		  }
		  
		  // True when 2r < outer+inner, that is, when the pointer is below the midpoint of the two
		  // radii. Then the inner circle follows it as r1. With radii 50 and 25 the midpoint is
		  // 37.5: r=30 sets the inner to 29, and r=45 sets the outer to 45.
		  if ((r-circleSelection.radius)<(circleSelection2.radius-r)){       // on regarde si on est plus proche du bord externe ou interne
			  // The inner circle follows the pointer only while it stays smaller than the outer
			  // one. Otherwise the previous inner radius is kept.
			  if (r1<circleSelection.radius){        // on test si on ne rentre pas dans le centre
				  g.setColor(Color.red);
				  g.drawOval (128-circleSelection.radius, 128 - circleSelection.radius + NorthMargin, 2*circleSelection.radius, 2*circleSelection.radius); // le premier cercle reste le même
				  g.drawOval (128-r1, 128 - r1 + NorthMargin, 2*r1, 2*r1); //le deuxieme cercle grossit 
				  activeCircleSelection2(r1);}
			  else {                                        // on ne rentre pas dans le centre => le bande-pass doit rester de meme taille! 
				  g.setColor(Color.red);
				  g.drawOval (128-circleSelection.radius, 128 - circleSelection.radius + NorthMargin, 2*circleSelection.radius, 2*circleSelection.radius); // on ne bouge pas le premier
				  g.drawOval (128-circleSelection.radius, 128 - circleSelection2.radius + NorthMargin, 2*circleSelection2.radius, 2*circleSelection2.radius); //le second cercle reste le même
				  activeCircleSelection2(circleSelection2.radius);
			  }
		  }
			  else if (r>circleSelection2.radius){
				  //  on dezoom
				  g.setColor(Color.red);
				  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r); // on dezoom jusqu'a r
				  g.drawOval (128 - circleSelection2.radius, 128 - circleSelection2.radius + NorthMargin, 2*circleSelection2.radius, 2*circleSelection2.radius); //le second cercle reste le même
				  activeCircleSelection(r);
			  }
				  else {
				  g.setColor(Color.red);
				  g.drawOval (128 - circleSelection.radius, 128 - circleSelection.radius + NorthMargin, 2*circleSelection.radius, 2*circleSelection.radius); // on ne dézoom pas
				  g.drawOval (128 - circleSelection2.radius, 128 - circleSelection2.radius + NorthMargin, 2*circleSelection2.radius, 2*circleSelection2.radius); //le second cercle reste le même
				  activeCircleSelection(circleSelection.radius);}

	  }
	  else {
		  // Default ring before any drag: outer radius 70 and inner radius 60.
		  int x = 50;
		  int y = 50;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));
		  int r1= (int) Math.sqrt((x*x) + (y*y))-10;
		  g.setColor(Color.red);
		  // draw frequency circle
		  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r);
		  g.drawOval (128 - r1, 128 - r1 + NorthMargin, 2*r1, 2*r1);
		  activeCircleSelection(r);
		  activeCircleSelection2(r1);
	  }
  }
  if (bandstop){
	  //on recupere la position de la souris
	  //on calcule le rayon
	  
	  if (dragMode2 == true){
		  int x = filterPointX-128;
		  int y = filterPointY-128;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));     //r est le rayon du dernier cercle déterminé
		  if (r>128)
			  r=128;  
		  int r1= (int) Math.sqrt((x*x) + (y*y))-1;
		  if (r1>126)
			  r1=126; 
		  // Same rules as the bandpass ring. circleSelection is the outer radius and
		  // circleSelection2 the inner one, reset to 50 and 25 when they cross.
		  if (circleSelection.radius < circleSelection2.radius){ // si le cercle interne est supérieur au cercle externe
			  // on réinitialise la selection au depart
			  circleSelection2.radius = 25;   
			  circleSelection.radius = 50;
		  }
		  
		  if ((r-circleSelection.radius)<(circleSelection2.radius-r)){       // on regarde si on est plus proche du bord externe ou interne
			  if (r1<circleSelection.radius){        // on test si on ne rentre pas dans le centre
				  g.setColor(Color.red);
				  g.drawOval (128-circleSelection.radius, 128 - circleSelection.radius + NorthMargin, 2*circleSelection.radius, 2*circleSelection.radius); // le premier cercle reste le même
				  g.drawOval (128-r1, 128 - r1 + NorthMargin, 2*r1, 2*r1); //le deuxieme cercle grossit 
				  activeCircleSelection2(r1);
			  }
			  else {                                        // on ne rentre pas dans le centre => le bande stoped doit rester de meme taille! 
				  g.setColor(Color.red);
				  g.drawOval (128-circleSelection.radius, 128 - circleSelection.radius + NorthMargin, 2*circleSelection.radius, 2*circleSelection.radius); // on ne bouge pas le premier
				  g.drawOval (128-circleSelection.radius, 128 - circleSelection2.radius + NorthMargin, 2*circleSelection2.radius, 2*circleSelection2.radius); //le second cercle reste le même
				  activeCircleSelection2(circleSelection2.radius);

			  }
		  }
		  else if (r>circleSelection2.radius){
			  //  on dezoom
			  g.setColor(Color.red);
			  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r); // on dezoom jusqu'a r
			  g.drawOval (128 - circleSelection2.radius, 128 - circleSelection2.radius + NorthMargin, 2*circleSelection2.radius, 2*circleSelection2.radius); //le second cercle reste le même
			  
			  activeCircleSelection(r);
		  }
		  else {
			  g.setColor(Color.red);
			  g.drawOval (128 - circleSelection.radius, 128 - circleSelection.radius + NorthMargin, 2*circleSelection.radius, 2*circleSelection.radius); // on ne dézoom pas
			  g.drawOval (128 - circleSelection2.radius, 128 - circleSelection2.radius + NorthMargin, 2*circleSelection2.radius, 2*circleSelection2.radius); //le second cercle reste le même
			  activeCircleSelection(circleSelection.radius);
		  }
	  
	  }
	  else {
		  int x = 50;
		  int y = 50;				  		  
		  int r =(int) Math.sqrt((x*x) + (y*y));
		  int r1= (int) Math.sqrt((x*x) + (y*y))-10;
		  g.setColor(Color.red);
		  // draw frequency circle
		  g.drawOval (128 - r, 128 - r + NorthMargin, 2*r, 2*r);
		  g.drawOval (128 - r1, 128 - r1 + NorthMargin, 2*r1, 2*r1);
		  activeCircleSelection(r);
		  activeCircleSelection2(r1);
	  }
  }
 
  if (directional){
	  if (dragMode2 == true){
		int x = filterPointX-128;
		int y = filterPointY-128;	
		g.setColor(Color.white);                        // ne pas afficher ce vecteur (non constructif)
		 // atan2 gives an angle in (-pi, pi], with y growing downward as in the panel.
		 teta = Math.atan2(y, x); // en radiant
		 
		 // Near plus or minus pi/2 the angle is pushed by 0.001 so that tan stays finite for the
		 // slope.
		 if (Math.abs(Math.abs(teta)-Math.PI/2)<=0.001)  // si on s'approche de la tangente infinie
			 teta = teta+0.001;
		 
		 // The second line is always 30 degrees (pi/6) past the first. It is wrapped back into
		 // (-pi, pi] after the shift.
		 teta2= teta+Math.PI/6; 
		 if (Math.abs(Math.abs(teta2)-Math.PI/2)<=0.001)  // si on s'approche de la tangente infinie
			 teta2 = teta2+0.001;
		 
		 if (teta2>Math.PI)
				teta2=teta2-2*Math.PI;

		 // angles tronqués au millième
		 tetaInt = (int) (teta*1000);
		 tetaInt=tetaInt/1000;
		 teta2Int = (int) (teta2*1000);
		 teta2Int=teta2Int/1000;
		 
		 double pente1 = Math.tan(teta);
		 double pente2 = Math.tan(teta2);
		 // Scaled by 100 and truncated, so a direction within about 0.6 degrees of an axis gives 0
		 // and fails the strict sign tests below.
		 int cosX = (int) (100*Math.cos(teta));
		 int sinY = (int) (100*Math.sin(teta));
		 int cosX2 = (int) (100*Math.cos(teta2));
		 int sinY2 = (int) (100*Math.sin(teta2));

		 entre2cadrant = false;
		 
		 // True when the 30-degree wedge spans the vertical axis. Either the first line is in the
		 // third quadrant and the second in the fourth, or the first is in the first and the
		 // second in the second. For example, -100 and -70 degrees give cos -17/sin -98 and cos
		 // 34/sin -93.
		 if (((cosX<0) && (sinY<0) && (cosX2>0) && (sinY2<0)) || ((cosX>0) && (sinY>0) && (cosX2<0) && (sinY2>0)))
			 entre2cadrant = true;
		 
		 //demi-longueur de la droite : 128 pixels selon x (droite plutot horizontale) ou selon y (droite plutot verticale)
	      int lenghtLinex = -128;
	      int lenghtLiney =(int) (pente1*lenghtLinex);
	      
	      int lenghtLineyV = -128;
	      int lenghtLinexV =(int) (1/pente1*lenghtLineyV);
	      
	      int lenghtLinex2 = -128;
	      int lenghtLiney2 =(int) (pente2*lenghtLinex2);
	      
	      int lenghtLineyV2 = -128;
	      int lenghtLinexV2 =(int) (1/pente2*lenghtLineyV2);
		      
	      g.setColor(Color.red);
	      
	      // Lines within 45 degrees of horizontal step 128 pixels in x. The others step 128 pixels
	      // in y with 1/slope, so neither end runs far outside the 256-pixel area. The centre at
	      // 128,160 is 128 plus NorthMargin.
	      if(((teta<=-3*Math.PI/4)&&(teta>=-Math.PI))||((teta>=3*Math.PI/4)&&(teta<=Math.PI))||((teta<=Math.PI/4)&&(teta>=-Math.PI/4))){
	    	  g.drawLine (128 + lenghtLinex, 160 + lenghtLiney, 128 - lenghtLinex, 160 - lenghtLiney);
	      }
	      else {
	    	  g.drawLine (128 + lenghtLinexV, 160 + lenghtLineyV, 128 - lenghtLinexV, 160 - lenghtLineyV);
	      }
	      
	      if(((teta2<=-3*Math.PI/4)&&(teta2>=-Math.PI))||((teta2>=3*Math.PI/4)&&(teta2<=Math.PI))||((teta2<=Math.PI/4)&&(teta2>=-Math.PI/4))){
	    	  g.drawLine (128 + lenghtLinex2, 160 + lenghtLiney2, 128 - lenghtLinex2, 160 - lenghtLiney2);
	      }
	      
	      else {
	    	  g.drawLine (128 + lenghtLinexV2, 160 + lenghtLineyV2, 128 - lenghtLinexV2, 160 - lenghtLineyV2);
	      }
		 
	      // Stores the two slopes and the wedge flag for whoever reads the directional selection.
	      activeDirectionalSelection(pente1, pente2, entre2cadrant);
	  }
		  
	  else {
		  entre2cadrant=false;
		  // Before any drag the wedge runs from 0 to 30 degrees. Both lines are near horizontal,
		  // so only the x-stepped form is drawn.
		  teta=0;
		  teta2= teta+Math.PI/6; 
		  tetaInt = (int) (teta*1000);
		  tetaInt=tetaInt/1000;
		  teta2Int = (int) (teta2*1000);
		  teta2Int=teta2Int/1000;
			 
		 double pente1 = Math.tan(teta);
		 double pente2 = Math.tan(teta2);
		 
		  int lenghtLinex = -128;
	      int lenghtLiney =(int) (pente1*lenghtLinex);
	      int lenghtLinex2 = -128;          
	      int lenghtLiney2 =(int) (pente2*lenghtLinex2);
		      
	      g.setColor(Color.red);
	      g.drawLine (128 + lenghtLinex, 160 + lenghtLiney, 128 - lenghtLinex, 160 - lenghtLiney);
	      g.drawLine (128 + lenghtLinex2, 160 + lenghtLiney2, 128 - lenghtLinex2, 160 - lenghtLiney2);
	      
		 activeDirectionalSelection(pente1, pente2, entre2cadrant);
		 }
	  }

 }

 // *************************************************************
 protected void prepareBuffer()
 // *************************************************************
 {
  int x_translate;
  int y_translate;
  int x1,y1,x2,y2;
  int x3,y3,x4,y4;

  // A new buffer covering the whole panel is created on every paint. The previous one is released
  // first.
  buffer=null;
  System.gc();
  buffer = createImage(WestMargin+nx+EastMargin,NorthMargin+ny+SouthMargin);
  bufferGraph = buffer.getGraphics();
  
  //draw smooth border
  bufferGraph.drawRect(WestMargin,NorthMargin,nx,ny+SouthMargin);
  // With WestMargin at 1 this loop runs once, k=0, and draws a white outline around the panel.
  for (int k = 0; k < (WestMargin); k++)
  {
   int temp = 255-k*30;
   bufferGraph.setColor(new Color(temp,temp,temp));
   bufferGraph.drawLine(k,NorthMargin+ny+SouthMargin-k-EastMargin,k,k);
   bufferGraph.drawLine(k,k,WestMargin+nx+EastMargin-k-WestMargin,k);
   bufferGraph.drawLine(WestMargin+nx+EastMargin-k-WestMargin,k,WestMargin+nx+EastMargin-k-WestMargin,NorthMargin+ny+SouthMargin-k-EastMargin);
   bufferGraph.drawLine(WestMargin+nx+EastMargin-k-WestMargin,NorthMargin+ny+SouthMargin-k-EastMargin,k,NorthMargin+ny+SouthMargin-k-EastMargin);
  }
  
  //calculate the good display part
  //(x1,y1)-(x2,y2) : destination in the panel, (x3,y3)-(x4,y4) : source part of the image
  if (zoomFactor > 1)
  {
   x_translate = nx/2;
   y_translate = ny/2;

   x1 = EastMargin;
   y1 = NorthMargin;
   x2 = nx+EastMargin;
   y2 = ny+NorthMargin;
   
   // Source window of width nx/zoom centred on the image and shifted against movePoint. For
   // nx=256, zoom 2 and no move, x3=64 and x4=192. The 10-argument drawImage takes corners, not
   // widths.
   x3 = (int)(nx/zoomFactor)/2;
   y3 = (int)(ny/zoomFactor)/2;
   x3 = x_translate - x3 - movePoint.x;
   y3 = y_translate - y3 - movePoint.y;
   x4 = (int)(nx/zoomFactor)/2;
   y4 = (int)(ny/zoomFactor)/2;
   x4 = x_translate + x4 - movePoint.x;
   y4 = y_translate + y4 - movePoint.y;
  }
  else
  {
   x_translate = nx/2;
   y_translate = ny/2;

   x3 = 0;
   y3 = 0;
   x4 = nx;
   y4 = ny;
   
   // Zoom of 1 or less shrinks the whole image about the panel centre. For nx=256 and zoom 0.5, x1
   // = 128-64+1 = 65 and x2 = 1+128+64 = 193.
   x1 = (int)(nx*zoomFactor)/2;
   y1 = (int)(ny*zoomFactor)/2;
   x1 = x_translate-x1+EastMargin;
   y1 = y_translate-y1+NorthMargin;
   x2 = (int)(nx*zoomFactor)/2;
   y2 = (int)(ny*zoomFactor)/2;
   x2 = EastMargin+x_translate+x2;
   y2 = NorthMargin+y_translate+y2;
  }

  //draw image
  if (image != null)
  {
   // Without the full options the image is always drawn at its own size at 1,32, whatever
   // zoomFactor and movePoint hold.
   if (displayFullOptions==false)//on ne veut pas la barre + le slide d'image
   {
    bufferGraph.drawImage(image,WestMargin,NorthMargin,nx,ny,this);
   }
   else 
    bufferGraph.drawImage(image,x1,y1,x2,y2,x3,y3,x4,y4,this);
  }
  
  //draw north/south buffers
  bufferGraph.setColor(Color.gray);
  // Gray strips 31 pixels high below and above the image. The message goes in the lower one at
  // NorthMargin+ny+11. The toolbar is painted last, over the upper one.
  bufferGraph.fillRect(WestMargin,NorthMargin+ny,nx,31);
  bufferGraph.fillRect(WestMargin,EastMargin,nx,31);

  //write information about image
  bufferGraph.setColor(Color.blue);
  bufferGraph.drawString(message,1,NorthMargin+ny+11);
  
  //draw toolbar
  toolbar.paint(bufferGraph);
  bufferGraph.dispose();
 }

 // *************************************************************
 private void repaintInfo()
 // *************************************************************
 {
  int xmin = 0;
  int xmax = nx;
  int ymin = NorthMargin+ny;
  int ymax = NorthMargin+ny+SouthMargin;
   
  // Repaints only from the bottom of the image downward, where the message is written.
  repaint(xmin,ymin,xmax,ymax);
 }
 
 // *************************************************************
 private void writeCoordinate(int x, int y)
 // *************************************************************
 {
  String mess1 = "";
  String mess2 = "";
  boolean outBorder1 = true;
  boolean outBorder2 = true;
  
  SimplePoint p = new SimplePoint(x,y);
  convertCoordDisplayToImage(p);
 
  // Out-of-range axes print "out" and skip the pixel lookup. getPixel is only called with 0 <= x <
  // nx and 0 <= y < ny.
  if (p.x < 0)
   mess1 = "x: out";
  else if (p.x >= nx)
   mess1 = "x: out";
  else 
  {
   mess1 = " x: " + p.x;
   outBorder1 = false;
  }
  
  if (p.y < 0)
   mess2 = " y: out";
  else if (p.y >= ny)
   mess2 = " y: out";
  else 
  {
   mess2 = " y: " + p.y;
   outBorder2 = false;
  }

  message = mess1 + mess2;	
  if ((outBorder1 == false) & (outBorder2 == false))
  {
   double pixelValue = ipSource.getPixel(p.x,p.y);
   // Truncated toward zero to three decimals: 12.34567 shows as 12.345, and -0.0009 shows as 0.0.
   double pix = ((int)(pixelValue*1000))/1000.0;
   
   message = message + " value: " + pix;
  } 
 }

 // *************************************************************
 private void writeInfo()
 // *************************************************************
 {
  // Same three-decimal truncation as the pixel value.
  double max = ((int)(ipSource.getMaximum()*1000))/1000.0;
  message = " max: " + max;
  
  double min = ((int)(ipSource.getMinimum()*1000))/1000.0;
  message = message + "  min: " + min;
  
  double mean = ((int)(ipSource.getMean()*1000))/1000.0;
  message = message + "  mean: " + mean;
  
  repaintInfo();
 }
 
 // *************************************************************
 public void writeMessage(String s)
 // *************************************************************
 {
  message = s;
  repaintInfo();
 }

 // *************************************************************
 private void convertCoordDisplayToImage(SimplePoint p)
 // *************************************************************
 {
  double x = p.getX() - WestMargin;
  double y = p.getY() - NorthMargin;
  
  // Maps a panel position to an image pixel for the current zoom, keeping the centre fixed. With
  // nx=256 and zoom 2, panel x=129 (128 after the margin) gives (256+256)/4 = 128, the centre, and
  // panel x=1 gives 64. So pixels 64 to 191 fill the view. movePoint is then subtracted.
  x = (2*x + nx*(zoomFactor-1))/(2*zoomFactor);
  y = (2*y + ny*(zoomFactor-1))/(2*zoomFactor);
 
  p.set((int)x-movePoint.x,(int)y-movePoint.y);
 }
 
 // *************************************************************
 private void convertCoordImageToDisplay(SimplePoint p)
 // *************************************************************
 {
  // Goes the other way, from image pixel to panel position. With nx=256, zoom 2 and no move, pixel
  // 64 gives 2*(64-128)+128+1 = 1, the first column after the west margin.
  p.set((int)(zoomFactor*(p.getX()-nx/2+movePoint.x)+nx/2+1.0)
          ,(int)(zoomFactor*(p.getY()-ny/2+movePoint.y)+ny/2+1.0));
 }
 
 // *************************************************************
 
 /** 
  * Convertit le point en coordonnées du panneau et vérifie
  * s'il reste dans la zone de l'image (256 x 256).
  *  
  * @param point 	le point (x,y) de la souris, modifié par la conversion
  * 	
  * @return          vrai si la position est dans l'image
  *
  */
 public boolean insideImage(SimplePoint point)
 // *************************************************************
 {
  convertCoordImageToDisplay(point);
  
  // Each axis must lie in 0 to 255. The point is left converted whether or not the test passes.
  if ((point.x >= 0) & (point.y >= 0) & (point.x < 256) & (point.y < 256)) return true;
  else return false;
 }

 // *************************************************************
 public void setZoomLimit(double zoomMin, double zoomMax)
 // *************************************************************
 {
  zoomFactorMin = zoomMin;
  zoomFactorMax = zoomMax;

  // ZoomOut is disabled here only when the minimum is exactly 1.
  if (zoomMin == 1) toolbar.setDisable("ZoomOut");
 }

 // *************************************************************
 public void resetZoom()
 // *************************************************************
 {
  // As when zooming back to 1, the shift is cleared and Move is disabled.
  zoomFactor = 1;
  movePoint.set(0,0);
  toolbar.setDisable("Move");
 }
 
 // *************************************************************
 public void addFilter(String filter)
 // *************************************************************
 {
	 // The filter flags are exclusive, and ZoomIn is disabled for every filter except None. A name
	 // that matches none of these leaves the flags unchanged.
	 if (filter == "None"){
		  none = true;
		  lowpass = false;
		  highpass = false;
		  bandpass = false;
		  bandstop = false;
		  directional = false;
		  toolbar.setEnable("ZoomIn");
	 }
	 if (filter == "Low pass"){
		 none = false; 
		 lowpass = true;
		  highpass = false;
		  bandpass = false;
		  bandstop = false;
		  directional = false;
		 toolbar.setDisable("ZoomIn");
	}
	 if (filter == "High pass"){
		 none = false;
		 lowpass = false;  
		  highpass = true;
		  bandpass = false;
		  bandstop = false;
		  directional = false;
		 toolbar.setDisable("ZoomIn");
	}
	 if (filter == "Bandpass"){
		 none = false;
		 lowpass = false;
		  highpass = false;
		  bandpass = true;
		  bandstop = false;
		  directional = false;
		 toolbar.setDisable("ZoomIn");
	}
	 if (filter == "Bandstop"){
		 none = false;
		 lowpass = false;
		  highpass = false;
		  bandpass = false;
		  bandstop = true;
		  directional = false;
		 toolbar.setDisable("ZoomIn");
	}
	 if (filter == "Directional"){
		 none = false;
		 lowpass = false;
		  highpass = false;
		  bandpass = false;
		  bandstop = false;
		  directional = true;
		 toolbar.setDisable("ZoomIn");
	}
 }
 
 // *************************************************************
 public void modifyFilter(int x, int y)
 // *************************************************************
 {
	 filterPointX=x;
	 filterPointY=y; 
	 // Once this is called, paint uses this point instead of the default radii and angles. Nothing
	 // in this class sets dragMode2 back to false.
	 dragMode2 = true;
 }
 
 public SimplePoint getMouse()
 { 	return mouse; 	} 
 
 public void setMouse(int x,int y)
 {
	 mouse.set(x, y);
 }
 
 public boolean activePointer() {
	 if (toolbar.getActiveIcon () == "Pointer")
		return true;
	  else
	    return false; 
 }
 
 public boolean activeInfo () {
	 if (toolbar.getActiveIcon () == "Info")
	 { 
		return true;
	  }
	  else
	    return false;
 }
 
 public boolean activeZoom () {
	 if ((toolbar.getActiveIcon () == "ZoomIn" ) | (toolbar.getActiveIcon () == "ZoomOut"))
		return true;
	  else
	    return false; 
 }
  
public boolean activeMove () {
	 if (toolbar.getActiveIcon () == "Move")
		return true;
	  else
	    return false; 
 }

}
