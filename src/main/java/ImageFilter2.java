/**
 * Builds a 256×256 frequency mask chosen by filterName, multiplies the pixels of imA and imB by
 * it, and stores the products column by column in imageA and imageB. imageC gets the same
 * real-part values, but every masked-out position holds 200. All the work runs in the constructor,
 * so the output images and arrays are ready once it returns. With "None", no mask is applied and
 * the three image fields just point at the inputs. Sizes are fixed at 256 throughout.
 */
public class ImageFilter2 {

/**
 * The filter centre x and y are copied from doCircle, and the constructor overwrites both radii
 * with doR and doR2.
 */
private Circle doCircle = new Circle(128,128,128);
private Circle doCircle2 = new Circle(128, 128, 128);
ImageAccess imageA = new ImageAccess(256,256, "float");
ImageAccess imageB = new ImageAccess(256,256, "float");
ImageAccess imageC = new ImageAccess(256,256, "float");

double columnA[]= new double[256];
double columnB[]= new double[256];
double columnC[]= new double[256];
double rowA[]= new double[256];
double rowB[]= new double[256];
double rowC[]= new double[256];
double filter[][] = new double[256][256];
double imagePixelA[][] = new double[256][256];
double imagePixelB[][] = new double[256][256];
double imageMaskA[][] = new double[256][256];
double imageMaskB[][] = new double[256][256];

int x;
int y;
boolean dir;
boolean filt;

	public ImageFilter2(int doR, int doR2, ImageAccess imA, ImageAccess imB, String filterName, double factor1, double factor2, boolean up) {
		doCircle2.radius = doR2;
		doCircle.radius = doR;
		x = doCircle.x;
		y = doCircle.y;
		dir = false;
		filt = true;




		// All three fields end up referring to imA or imB themselves, not to copies, so later
		// writes through them change the inputs.
		if(filterName=="None") {
			filt = false;
			imageA = imA;
			imageB = imB;
			imageC = imA;
		}

		// Comparison is strict: with doR = 10, the point (138, 128) has squared distance 100,
		// which is not below 100, so it gets 0.
		if(filterName=="Low pass") {
			for (int z=0; z<256; z++) {
				for (int u=0; u<256; u++) {
					if((x-z)*(x-z)+(y-u)*(y-u)<doR*doR) {
						filter[z][u] = 1;
					}else {
						filter[z][u] = 0;
					}
				}
			}
		}

		if(filterName=="High pass") {
			for (int z=0; z<256; z++) {
				for (int u=0; u<256; u++) {
					if((x-z)*(x-z)+(y-u)*(y-u)<doR*doR) {
						filter[z][u] = 0;
					} else {
						filter[z][u] = 1;
					}
				}
			}
		}


		// Passes only the ring doR2 ≤ distance < doR. If doR2 ≥ doR, every entry is 0.
		if(filterName=="Bandpass") {
			for (int z=0; z<256; z++) {
				for (int u=0; u<256; u++) {
					if((x-z)*(x-z)+(y-u)*(y-u)<doR*doR) {
						filter[z][u] = 1;
						if((x-z)*(x-z)+(y-u)*(y-u)<doR2*doR2) {
							filter[z][u] = 0;
						}
					} else {
						filter[z][u] = 0;
					}
				}
			}
		}



		// Inverse of the ring, with everything outside the outer disc set to 1.
		if(filterName=="Bandstop") {
			for (int z=0; z<256; z++) {
				for (int u=0; u<256; u++) {
					if((x-z)*(x-z)+(y-u)*(y-u)<doR*doR) {
						filter[z][u] = 0;
						if((x-z)*(x-z)+(y-u)*(y-u)<doR2*doR2) {
							filter[z][u] = 1;
						}
					} else {
						filter[z][u] = 1;
					}
				}
			}
		}

		if(filterName=="Directional") {
			dir = true;
		}



		if(dir) {
			// z and u run from −128 to 127 around the centre, and +128 shifts them to array
			// indices. With up, a point passes when u lies on the same side of both lines u =
			// factor1·z and u = factor2·z. Otherwise it passes when it lies on opposite sides. For
			// example, factor1 = 1, factor2 = −1, up, z = 10, u = 20: 10 ≤ 20 and −10 ≤ 20, so the
			// point passes.
			for (int z=-128; z<128; z++) {
				for (int u=-128; u<128; u++) {
					if(filterName=="Directional") {
						if(up) {
							if((factor1*z<=u && factor2*z<=u)||(factor1*z>=u && factor2*z>=u)) {
								filter[z+128][u+128] = 1;
							} else {
								filter[z+128][u+128] = 0;
							}
						} else {
							if((factor1*z>=u && factor2*z<=u)||(factor1*z<=u && factor2*z>=u)) {
								filter[z+128][u+128] = 1;
							} else {
								filter[z+128][u+128] = 0;
							}
						}
					}
				}
			}
		}

		


		//mask
		if(filt) {
			for(int q =0; q<256;q++) {
				for (int w = 0; w<256;w++) {
					imagePixelA[q][w] =(imA.ip.getPixel(q, w));
					imagePixelB[q][w] =(imB.ip.getPixel(q, w));
				}
			}


			for(int q =0; q<256;q++) {
				for (int w = 0; w<256;w++) {
					imageMaskA[q][w]=imagePixelA[q][w]*filter[q][w];
					imageMaskB[q][w]=imagePixelB[q][w]*filter[q][w];
				}
			}


			// masked-out pixels are shown with value 200 in imageC
			for (int q=0; q<256; q++) {
				// The outer index q becomes the output column and w the position within it, which
				// matches the getPixel(q, w) order used above.
				for (int w=0; w<256; w++) {
					if(filter[q][w] != 0) {
						columnA[w] = imageMaskA[q][w];
						columnB[w] = imageMaskB[q][w];
						columnC[w] = imageMaskA[q][w];

					}else {
						columnA[w] = 0;
						columnB[w] = 0;
						columnC[w] = 200;
					}

				}
				imageA.putColumn(q,columnA);
				imageB.putColumn(q,columnB);
				imageC.putColumn(q,columnC);
			}



		}
	}
}
