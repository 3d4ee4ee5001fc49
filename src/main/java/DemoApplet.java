/*
 * Applet that shows a single button and opens an FFT demo window when it starts and on each press
 * of that button. A worker thread relabels and enables the button once the window has been shown.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;

public class DemoApplet extends Applet implements Runnable {

  public static Applet applet;

  private Thread runner;

  private DemoFrame newFrame;

  private Button bnStart;

  private static int width = 248;

  public static void main() {
    DemoApplet applet = new DemoApplet();
    applet.setStub(new ApplicationStub());
	applet.init(); // Used to open the applet as an application
    Frame frame = new Frame(applet.getClass().getName());
    frame.add("North", applet);
    frame.resize(frame.preferredSize());
    frame.setResizable(false);
    frame.resize(26,width);
    frame.show();
  }

  public void init() {
	  setBackground(Color.white);
	  bnStart = new Button("Loading Applet");
	  bnStart.disable();
	  add(bnStart);
	  // Stored before launchDemo because the banners built inside the new frame load their images
	  // through this static field.
	  applet = this;
	  launchDemo();
  }

  public void run() {
   bnStart.setLabel("Restart Applet");
   bnStart.enable();
  }

  public boolean action(Event evt, Object arg) {
    // Each press opens another frame and starts another thread, and earlier frames stay open.
    if ( evt.target == bnStart)launchDemo();
    return true;
  }

  private void launchDemo() {
      runner = new Thread(this);
      newFrame = new DemoFrame("Fast Fourier Transform");
      newFrame.show();
      runner.start();
  }
}
