import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

/**
 * Forward FFT of the selected input, interactive filter editing on the module display, then the
 * inverse FFT of the filtered spectrum.
 */
public class DemoFrame extends Frame {

  // Application Images init
  // Differents image handling for FFT
  
  ImageAccess img1=new ImageAccess(256,256,"float");
  ImageAccess img2=new ImageAccess(256,256,"float");
  ImageAccess img3=new ImageAccess(256,256,"float");
  ImageAccess img4=new ImageAccess(256,256,"float");
  
  ImageAccess imgModule = new ImageAccess(256,256,"float");
  ImageAccess imgPhase = new ImageAccess(256,256,"float");
  ImageAccess imgModule2 = new ImageAccess(256,256,"float");
  ImageAccess imgPhase2 = new ImageAccess(256,256,"float");
  ImageAccess filtImage = new ImageAccess(256,256,"float");
  ImageAccess imgBFsource = new ImageAccess(256,256,"float");
  ImageAccess imgMDBFsource = new ImageAccess(256,256,"float");
  /**
   * ComplexImage works on img1 and img2 themselves. Writing into img1 is what feeds the forward
   * transform, and its results come back in img1 and img2.
   */
  private ImageComplex ComplexImage = new ImageComplex(img1,img2); // used in forward FFT
  /**
   * Same arrangement for the inverse transform: img3 and img4 are its two planes.
   */
  private ImageComplex ComplexImageSource = new ImageComplex(img3,img4); // used in IFFT
  private boolean BasisFctPermission = false; // enables mouse editing of the filter on the FFT display
  
  
// Applications variables
  private Button bnRun;
  private Button bnRun2;
  private Button bnClose;

  private Choice choiceInput;
  private Choice choiceFilter;

  private DisplayPanel display1;
  private DisplayPanel display2;
  private DisplayPanel display3;

  private ImageProcessor ipDisplay1;
  private ImageProcessor ipDisplay2;
  private ImageProcessor ipSource2;
  private ImageProcessor ipDisplay3;

  private final int PREF_WIDTH = 800;
  private final int PREF_HEIGHT = 560;
  private final int xInit = 100;
  private final int yInit = 100;
  private final int IMAGE_SIZE = 256;

  private SimplePoint mouse; // Coordonnees souris;
  private boolean dragMode2 = false;

  DemoFrame(String title) {
    super(title);
    ipDisplay1 = new ImageProcessor(IMAGE_SIZE,IMAGE_SIZE,"float");
    ipDisplay2 = new ImageProcessor(IMAGE_SIZE,IMAGE_SIZE,"float");
    ipSource2 = new ImageProcessor(IMAGE_SIZE,IMAGE_SIZE,"float");
    ipDisplay3 = new ImageProcessor(IMAGE_SIZE,IMAGE_SIZE,"float");

    ipDisplay1.loadImageGIF("Lena");
    ipDisplay2.clearImage();
    ipSource2.clearImage();
    ipDisplay3.clearImage();
    display1 = new DisplayPanel("Input image",ipDisplay1,true,true);
    display2 = new DisplayPanel("FFT Module",ipDisplay2,ipSource2,true,true);
    display3 = new DisplayPanel("IFFT Module",ipDisplay3,true,true);
    buildGUI();
    display1.setImage(ipDisplay1);
    display2.setImage(ipDisplay2,ipSource2);
    display3.setImage(ipDisplay3);
    display2.setZoomLimit(1.,16.);
    display1.writeMessage("Input image");
    move(20,20);
    resize(preferredSize());
  }

  public Dimension minimumSize() {
    return new Dimension(PREF_WIDTH,PREF_HEIGHT);
    }

  public Dimension preferredSize() {
    return minimumSize();
  }

  public void buildGUI() {

// Creation des controles

    choiceInput = new Choice();
    choiceInput.addItem("Lena");
    choiceInput.addItem("Rail");
    choiceInput.addItem("Textile");
    choiceInput.addItem("Rotation_1");
    choiceInput.addItem("Rotation_2");
    choiceInput.addItem("Translation_1");
    choiceInput.addItem("Translation_2");
    choiceInput.addItem("FourierHaus");
    choiceInput.addItem("square");
	choiceInput.addItem("mandrill");
	choiceInput.addItem("plantl256");
    choiceInput.addItem("inp");
    choiceInput.addItem("Sinus");
	choiceInput.addItem("Masked_sinus");
    choiceInput.setBackground(Color.white);
    choiceInput.select("Lena");
    choiceInput.setBackground(Color.white);
    bnRun = new Button("Compute FFT");
    bnRun.setBackground(Color.white);
    choiceFilter = new Choice();
    choiceFilter.setBackground(Color.white);
    choiceFilter.addItem("None");
    choiceFilter.addItem("Low pass");
    choiceFilter.addItem("High pass");
    choiceFilter.addItem("Bandpass");
    choiceFilter.addItem("Bandstop");
    choiceFilter.addItem("Directional");
    choiceFilter.select("None");
    choiceFilter.setBackground(Color.white);
    bnRun2 = new Button("Compute IFFT");
    bnClose = new Button("Close");
    bnRun2.setBackground(Color.white);
    bnClose.setBackground(Color.white);

// AppletBanner panel creation
    AppletBanner bannerbot = new AppletBanner("bannerbot.gif",PREF_WIDTH,20);
    AppletBanner bannertop = new AppletBanner("bannertop.gif",PREF_WIDTH,90);

// Controls Panel creation

    Panel panelCtl = new Panel();
    GridBagLayout grid = new GridBagLayout();
    panelCtl.setBackground(Color.white);
    buildCell(panelCtl,grid,0,0,10,1,bannertop);
    buildCell(panelCtl,grid,0,1,1,1,new Label("Images"));
    buildCell(panelCtl,grid,1,1,1,1,choiceInput);
    buildCell(panelCtl,grid,2,1,1,1,new Label("   "));
    buildCell(panelCtl,grid,3,1,1,1,bnRun);
    buildCell(panelCtl,grid,4,1,1,1,new Label("Filters"));
    buildCell(panelCtl,grid,5,1,1,1,choiceFilter);
    buildCell(panelCtl,grid,6,1,1,1,new Label("   "));
    buildCell(panelCtl,grid,7,1,1,1,bnRun2);
    buildCell(panelCtl,grid,8,1,1,1,new Label("   "));
    buildCell(panelCtl,grid,9,1,1,1,bnClose);
    panelCtl.setLayout(grid);
    panelCtl.resize(panelCtl.preferredSize());

// Display Panel creation

    Panel panelImg =new Panel();
    panelImg.setBackground(Color.white);
    // With one fixed row, GridLayout adds columns as needed, so the three displays sit side by
    // side.
    panelImg.setLayout(new GridLayout(1,1));
    panelImg.add(display1);
    panelImg.add(display2);
	panelImg.add(display3);

// Main Panel creation.

    setLayout(new BorderLayout());
    setBackground(Color.white);
    add("North",panelCtl);
    add("Center",panelImg);
    add("South",bannerbot);
  }

  /**
   * Every cell keeps its preferred size (no fill), is pinned to the top-left of its cell, and gets
   * a 5-pixel margin.
   */
  private void buildCell(Panel panel,GridBagLayout grid,int gridx,int gridy,int gridwidth,int gridheight,Component comp) {
    GridBagConstraints gridCst = new GridBagConstraints();
    gridCst.gridx = gridx;
    gridCst.gridy = gridy;
    gridCst.gridwidth = gridwidth;
    gridCst.gridheight = gridheight;
    gridCst.fill = GridBagConstraints.NONE;
    gridCst.anchor = GridBagConstraints.NORTHWEST;
    gridCst.insets = new Insets(5,5,5,5);
    grid.setConstraints(comp,gridCst);
    panel.add(comp);
  }

  public boolean action(Event evt, Object arg) {
// Button Close
    if (evt.target==bnClose) dispose();
// Button for computing FFT, the result is displayed in the DisplayPannel
    if (evt.target==bnRun) {
	
      // Compute FFT stays disabled until a new input is chosen. Compute IFFT stays disabled until
      // the FFT below has finished.
      bnRun.disable();
	  bnRun2.disable();
	  // From here on, mouse editing of the filter on display2 is accepted.
	  BasisFctPermission = true;
	   
      ImageAccess img5=new ImageAccess(ipDisplay1); // creating image5 and initialing from original image1
	  
      // img1 is the first plane of ComplexImage, so this copy is the input of the transform.
      img1.copyPixels(img5); // copy the img5 into img1 the original image
	  
      img2.saturate(0.0,0.0);
      FFT.imFFT(ComplexImage,false); // Forward FFT applied to img1 image, Result is in ComplexImage
      ComplexImage.imCartToPolar(false); // Convert to Polar coordinates
      // The order matters: transform, then polar form, then weight and shift. After this, img1
      // holds the module and img2 the phase.
      FFT.imFinishAndShiftFFT(ComplexImage); // Weight and shift

      // These are snapshots of the spectrum. Each IFFT starts again from them, so repeated
      // filtering never builds on earlier results.
      imgModule.copyPixels(img1);
      imgPhase.copyPixels(img2);
      display2.setImage(imgModule.ip,img2.ip);
      display2.writeMessage("FFT module");
      bnRun2.enable();
      return true;
    }
	// Filter selection in choiceFilter
    if (evt.target==choiceFilter) {
      // Redraws the unfiltered module first, so the new filter is not drawn over the previous one.
      display2.setImage(imgModule.ip,img2.ip);
      display2.addFilter(choiceFilter.getSelectedItem());
      display2.repaint();
      // Compute IFFT needs the spectrum of the current input.
      if (BasisFctPermission) bnRun2.enable();
      return true;
    }
// Button for computing IFFT
    if (evt.target==bnRun2) {
      bnRun2.disable();
	  // img3 and img4 are reloaded from the saved spectrum, because the last inverse transform
	  // overwrote them.
	  ImageAccess img6 = new ImageAccess(imgModule.ip); // creating image6 and initialising from image FFT module
	  img3.copyPixels(img6);
      ImageAccess img7 = new ImageAccess(imgPhase.ip); // creating image7 and initialising from image FFT phase
	  img4.copyPixels(img7);
      // The filter takes its radii, directions and quadrant flag from the current selection on
      // display2.
      ImageFilter2 filt2 = new ImageFilter2(display2.circleSelection.radius,display2.circleSelection2.radius,img3,img4,choiceFilter.getSelectedItem(),display2.directionSelectionp1,display2.directionSelectionp2,display2.entre2cadrant); // filtering module and phase image
      // The filtered planes replace the planes of ComplexImageSource before any inverse step.
      img3.copyPixels(filt2.imageA); // initiaalising img3 and img4 from new filters images
      img4.copyPixels(filt2.imageB);
      display2.addFilter("None");
      display2.repaint();
      display2.setImage(filt2.imageC.ip,filt2.imageC.ip);
	  // Undoes the forward steps in reverse order: shift, back to Cartesian form, then the inverse
	  // FFT.
	  IFFT.imFinishAndShiftFFT(ComplexImageSource); // Weight and shift
      ComplexImageSource.imPolarToCart(true);
      IFFT.imIFFT(ComplexImageSource,true); // Inverse FFT applied to ComplexImageSource, Result is in img3
	  // The inverse result in img3 is rescaled for display before it is copied.
	  img3.normalizeContrast();

      filtImage.copyPixels(img3); // now the filtImage is the image filtered and inverse FFT image
      display3.setImage(filtImage.ip);
      display3.writeMessage("IFFT");
	  
      return true;
    }
// Menu selection (menu Input Image)
    if (evt.target==choiceInput) {
      // A new input invalidates the spectrum. All displays, zooms and the filter are reset, the
      // saved module is cleared, and filter editing and Compute IFFT are switched off until the FFT
      // is computed again.
      bnRun.enable();
      bnRun2.disable();
      imgModule.ip.clearImage();
	  ipDisplay1.loadImageGIF(choiceInput.getSelectedItem());
      ipDisplay2.clearImage();
      ipSource2.clearImage();
      ipDisplay3.clearImage();
      display1.writeMessage("Input image");
      display2.writeMessage("");
	  display3.writeMessage("");
      display1.resetZoom();
      display2.resetZoom();
	  display3.resetZoom();
      display1.setImage(ipDisplay1);
      display2.setImage(ipDisplay2,ipSource2);
	  display3.setImage(ipDisplay3);
      choiceFilter.select("None");
      display2.addFilter("None");
      display2.repaint();
      BasisFctPermission = false;
	  
	  return true;
    }
    return false;
  }

/**
* Events managment
* @see DisplayPanel
* @param evt the event
*/
  public boolean handleEvent(Event evt) {
    // Mouse edits reach the filter only after an FFT, and only while display2 is in neither move
    // mode nor info mode.
    if(evt.target==display2 && BasisFctPermission &&!display2.activeMove() && !display2.activeInfo()) {
      // insideImage converts the point it is given, so it gets a copy of the last mouse position.
      SimplePoint mouse = new SimplePoint(display2.getMouse().x,display2.getMouse().y);
      // A press inside the image starts a drag. It redraws the clean module with the selected
      // filter and enables Compute IFFT. The event then falls through to the default handling.
      if(evt.id==Event.MOUSE_DOWN && display2.insideImage(mouse)) {
        display2.setImage(imgModule.ip,img2.ip);
        display2.addFilter(choiceFilter.getSelectedItem());
        display2.repaint();
        bnRun2.enable();
        dragMode2 = true;
// Display circle radius
        if(choiceFilter.getSelectedItem()=="Low pass" || choiceFilter.getSelectedItem()=="High pass"){
        display2.writeMessage("Circle Radius: "+display2.circleSelection.radius);
		}
		if(choiceFilter.getSelectedItem()=="Bandpass" || choiceFilter.getSelectedItem()=="Bandstop"){
		display2.writeMessage("Circle Radius: "+display2.circleSelection.radius + "    " + "Inner Radius: " +display2.circleSelection2.radius);
		}

        if(choiceFilter.getSelectedItem()=="Directional"){
        display2.writeMessage("Teta: " +display2.tetaInt+"    "+"Teta2: "+display2.teta2Int);
        }
      }
// If MOOSE DRAGGED
      if(evt.id==Event.MOUSE_DRAG && display2.insideImage(mouse) ) {
		display2.modifyFilter(evt.x-268,evt.y-192); // Correction
		display2.repaint();
// Display Circle & inner Radius		
		if(choiceFilter.getSelectedItem()=="Low pass" || choiceFilter.getSelectedItem()=="High pass"){
        display2.writeMessage("Circle Radius: "+display2.circleSelection.radius);
		}
		if(choiceFilter.getSelectedItem()=="Bandpass" || choiceFilter.getSelectedItem()=="Bandstop"){
		display2.writeMessage("Circle Radius: "+display2.circleSelection.radius + "    " + "Inner Radius: " +display2.circleSelection2.radius);
		}
		if(choiceFilter.getSelectedItem()=="Directional"){
        display2.writeMessage("Teta: " +display2.tetaInt+"   "+"Teta2: "+display2.teta2Int);
        }
        return true;
      }
// MOUSE RELEASED	
      if(evt.id==Event.MOUSE_UP && display2.insideImage(mouse)) {
        // The release applies a final change only if the press also started inside the image.
        if(dragMode2) {
          display2.modifyFilter(evt.x-268,evt.y-192);
          display2.repaint();
          dragMode2 = false;
	// Display Circle & Annular Radius		
		  if(choiceFilter.getSelectedItem()=="Low pass" || choiceFilter.getSelectedItem()=="High pass"){
          display2.writeMessage("Circle Radius: "+display2.circleSelection.radius);
		  }
		  if(choiceFilter.getSelectedItem()=="Bandpass" || choiceFilter.getSelectedItem()=="Bandstop"){
		  display2.writeMessage("Circle Radius: "+display2.circleSelection.radius + "    " + "Inner Radius: " +display2.circleSelection2.radius);
		  }
         if(choiceFilter.getSelectedItem()=="Directional"){
              display2.writeMessage("Teta: " +display2.tetaInt+"    "+"Teta2: "+display2.teta2Int);
            }
        }
        return true;
      }
    }
    // Closing the window disposes of the frame. The applet keeps running.
    if (evt.id == Event.WINDOW_DESTROY) {
      dispose();
      return true;
    }
    return super.handleEvent(evt);
  }
}
