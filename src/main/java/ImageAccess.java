/**
 * Row and column access to the pixels of one ImageProcessor, held in ip.
 */
public class ImageAccess {

  public ImageProcessor ip;

  public ImageAccess(int width, int height, String type) {
    ip = new ImageProcessor(width,height,type);
  }

  public ImageAccess(ImageProcessor ip) {
    this.ip = ip;
  }

  public int getWidth() {
    return ip.getWidth();
  }

  public int getHeight() {
    return ip.getHeight();
  }

  public void copyPixels(ImageAccess src) {
    for ( int y = 0 ; y < getHeight() ; y++ )
      for ( int x = 0 ; x < getWidth() ; x++ )
        ip.putPixel(x,y,src.ip.getPixel(x,y));
  }

  /**
   * Clamps every pixel into [min,max].
   */
  public void saturate(double min, double max) {
    for ( int y = 0 ; y < getHeight() ; y++ )
      for ( int x = 0 ; x < getWidth() ; x++ )
        ip.putPixel(x,y,Math.max(min,Math.min(max,ip.getPixel(x,y))));
  }

  /**
   * Stretches the pixels linearly so that the minimum becomes 0 and the maximum 255. A flat image
   * stays as it is.
   */
  public void normalizeContrast() {
    double min = ip.getMinimum();
    double max = ip.getMaximum();
    if ( max == min ) return;
    for ( int y = 0 ; y < getHeight() ; y++ )
      for ( int x = 0 ; x < getWidth() ; x++ )
        ip.putPixel(x,y,(ip.getPixel(x,y)-min)*255.0/(max-min));
  }

  public void getRow(int y, double row[]) {
    getRow(y,row,0,getWidth());
  }

  public void putRow(int y, double row[]) {
    putRow(y,row,0,getWidth(),true);
  }

  public void getColumn(int x, double column[]) {
    getColumn(x,column,0,getHeight());
  }

  public void putColumn(int x, double column[]) {
    putColumn(x,column,0,getHeight());
  }

  /**
   * Pixels from .. to-1 of row y go to row[0 .. to-from-1].
   */
  public void getRow(int y, double row[], int from, int to) {
    for ( int x = from ; x < to ; x++ ) row[x-from] = ip.getPixel(x,y);
  }

  /**
   * row[i] goes to pixel from+i of row y, or to pixel to-1-i when straight is false.
   */
  public void putRow(int y, double row[], int from, int to, boolean straight) {
    for ( int i = 0 ; i < to-from ; i++ ) ip.putPixel(straight ? from+i : to-1-i,y,row[i]);
  }

  public void getColumn(int x, double column[], int from, int to) {
    for ( int y = from ; y < to ; y++ ) column[y-from] = ip.getPixel(x,y);
  }

  public void putColumn(int x, double column[], int from, int to) {
    for ( int y = from ; y < to ; y++ ) ip.putPixel(x,y,column[y-from]);
  }
}
