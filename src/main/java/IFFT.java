//****************************************************************************************************
//  class IFFT
//  reverse transformation
//  calculates the inverse fast fourier transformation of the complex frequency roh = im_comp
//  inverse Fourier transformation
//****************************************************************************************************

public class IFFT {

    // Inverse Fast Fourier Transformation
    public static void imIFFT(ImageComplex im_comp, boolean full) {
        // Runs doIFFT_1D over every row, then over the first half columns, reading from and
        // writing back into im_comp. Each 1D pass divides by sqrt of its length, so a 256×256
        // image is scaled by 1/256 in total. FFT.imFFT scales the same way, so a forward then
        // inverse round trip keeps the original scale.
        int logH;
        int logW;
        int w = im_comp.getWidth(), h = im_comp.getHeight();
        int wM = w / 2;

        // Truncated base-2 logs, e.g. 512 gives 9. doIFFT_1D needs w to equal 2^logW exactly.
        logW = (int) (Math.log(w) / Math.log(2));
        logH = (int) (Math.log(h) / Math.log(2));

        // Scratch buffers are reused for every row or column, and each read overwrites them
        // completely.
        double tempX[] = new double[w];
        double tempY[] = new double[w];
        double tempX2[] = new double[h];
        double tempY2[] = new double[h];

        // number of columns to transform
        int half = w;
        // When not full, only columns 0 to w/2 get the column pass, e.g. 129 of 256. The other
        // columns keep only the row-pass result.
        if (!full) {
            half = wM + 1;
        }

        // row-wise inverse FFT
        if (w > 1) {
            // Rows must be finished before columns, because the column pass reads the row-pass
            // output. A width of 1 skips the row pass entirely.
            for (int y = 0; y < h; y++) {
                im_comp.imGetRow(y, tempX, tempY);

                doIFFT_1D(tempX, tempY, w, logW);

                // normalization with square root of pixel number
                for (int x = 0; x < w; x++) {
                    tempX[x] /= Math.sqrt(w);
                    tempY[x] /= Math.sqrt(w);
                }

                im_comp.imPutRow(y, tempX, tempY);
            }
        }

        // column wise inverse FFT
        if (h > 1) {
            for (int x = 0; x < half; x++) {
                im_comp.imGetColumn(x, tempX2, tempY2);

                doIFFT_1D(tempX2, tempY2, h, logH);

                // normalization with square root of pixel number
                for (int y = 0; y < h; y++) {
                    tempX2[y] /= Math.sqrt(h);
                    tempY2[y] /= Math.sqrt(h);
                }

                im_comp.imPutColumn(x, tempX2, tempY2);
            }
        }
    }


    // inverse IFFT for 1 D
    private static void doIFFT_1D(double X[], double Y[], int N, int M) {


        // In-place radix-2 transform of X (real) and Y (imaginary), where N must equal 2^M. It
        // reorders the elements by bit reversal, then runs M butterfly stages. It matches
        // FFT.doFFT_1D except that Sq holds +sin, so the twiddle factors are e^(+i2πk/N).
        int n, k, r, L, j;
        double temp1, temp2;
        double C, S;
        int P;
        double dw;


        // Twiddle tables are rebuilt on each call, costing N cos/sin pairs per row or column.
        double Cq[] = new double[N];
        double Sq[] = new double[N];


        for (k = 0; k < N; k++) {
            dw = (2.0 * Math.PI * k) / N;
            Cq[k] = Math.cos(dw);
            Sq[k] = Math.sin(dw);
        }


        int n_2 = N >> 1;
        int logPq = 0;
        int Pq2 = 1;

        double XU;
        double YU;
        double XL;
        double YL;


        // bit reversal
        j = 0;

        // j holds the bit reversal of n. The while loop clears leading ones from the top bit (n_2)
        // down, then sets the next bit. For N = 8: n = 1 gives j = 4, and n = 3 gives j = 6.
        // Swapping only when n < j exchanges each pair once. The last index reverses to itself and
        // is skipped.
        for (n = 0; n < (N - 1); n++) {
            if (n < j) {
                // exchange
                temp1 = X[n];
                temp2 = Y[n];

                X[n] = X[j];
                Y[n] = Y[j];

                X[j] = temp1;
                Y[j] = temp2;
            }

            k = n_2;

            while (k <= j) {
                j = j - k;
                k = k / 2;
            }

            j = j + k;
        }


        // butterfly operations
        for (logPq = M - 1; Pq2 < N; Pq2 *= 2, logPq--) {

            for (n = 0; n < N; n = n + Pq2 * 2) {
                for (L = 0; L < Pq2; L++) {
                    P = L << logPq;

                    r = L + n;

                    // For L = 0 the twiddle is 1, so the multiply is skipped.
                    if (L > 0) {
                        C = Cq[P];
                        S = Sq[P];


                        // complex multiplication
                        XU = C * X[r + Pq2] - S * Y[r + Pq2];
                        YU = C * Y[r + Pq2] + S * X[r + Pq2];

                        // The lower element is rotated in place first, so both the sum and the
                        // difference below use the rotated value.
                        X[r + Pq2] = XU;
                        Y[r + Pq2] = YU;


                    }

                    // XL and YL must be taken before X[r] and Y[r] are overwritten with the sum.
                    XL = X[r] - X[r + Pq2];
                    YL = Y[r] - Y[r + Pq2];

                    X[r] = X[r] + X[r + Pq2];
                    Y[r] = Y[r] + Y[r + Pq2];

                    X[r + Pq2] = XL;
                    Y[r + Pq2] = YL;
                }
            }
        }

    }


    // quadrant shift (for 2D ifft)
    public static void imFinishAndShiftFFT(ImageComplex im_comp) {
        // Works directly on the two ImageAccess channels rather than through ImageComplex row and
        // column copies.
        ImageAccess xImageAccess = im_comp.getImA();
        ImageAccess yImageAccess = im_comp.getImB();

        int w = im_comp.getWidth(), h = im_comp.getHeight();
        // For w = h = 256, wM = hM = 128. dataX has wM − 1 entries, 127 here, to fit the (1, wM)
        // and (wM + 1, w) ranges.
        int wM = w / 2, hM = h / 2;

        double tempX[] = new double[hM];
        double tempY[] = new double[hM];


        // swap quadrants of x and y
        // columns
        xImageAccess.getColumn(0, tempX, 0, hM);
        xImageAccess.getColumn(wM, tempY, hM, h);

        xImageAccess.putColumn(0, tempY, 0, hM);
        xImageAccess.putColumn(wM, tempX, hM, h);

        xImageAccess.getColumn(0, tempX, hM, h);
        xImageAccess.getColumn(wM, tempY, 0, hM);

        xImageAccess.putColumn(0, tempY, hM, h);
        xImageAccess.putColumn(wM, tempX, 0, hM);


        yImageAccess.getColumn(0, tempX, 0, hM);
        yImageAccess.getColumn(wM, tempY, hM, h);

        yImageAccess.putColumn(0, tempY, 0, hM);
        yImageAccess.putColumn(wM, tempX, hM, h);

        yImageAccess.getColumn(0, tempX, hM, h);
        yImageAccess.getColumn(wM, tempY, 0, hM);

        yImageAccess.putColumn(0, tempY, hM, h);
        yImageAccess.putColumn(wM, tempX, 0, hM);



        double dataX[] = new double[wM - 1];


        // flip image

        for (int y = 0; y < h; y++) {
            // Rows move cyclically by hM: upper row y goes to hM + y, lower row y goes to y − hM.
            if (y < hM) {
                xImageAccess.getRow(y, dataX, 1, wM);
                xImageAccess.putRow(hM + y, dataX, wM + 1, w, true);

                yImageAccess.getRow(y, dataX, 1, wM);
                yImageAccess.putRow(hM + y, dataX, wM + 1, w, true);
            } else {
                xImageAccess.getRow(y, dataX, 1, wM);
                xImageAccess.putRow(y - hM, dataX, wM + 1, w, true);

                yImageAccess.getRow(y, dataX, 1, wM);
                yImageAccess.putRow(y - hM, dataX, wM + 1, w, true);
            }
        }

        // completing autospectre
        // after quadrant shift, the following quadrants are still missing; x and y
        // can only be calculated for half of the lines

        for (int y = 1; y < h; y++) {
            // Row y's right part is copied into row h − y's left part, with the imaginary part
            // negated, so the left part becomes the conjugate mirror of the right. For h = 256, y
            // = 1 fills row 255 and y = 128 maps onto itself. Both branches perform the same
            // steps.
            if (y < hM + 1) {
                xImageAccess.getRow(y, dataX, wM + 1, w);
                xImageAccess.putRow(h - y, dataX, 1, wM, false);

                yImageAccess.getRow(y, dataX, wM + 1, w);
                for (int x = 0; x < wM - 1; x++)
                    dataX[x] = -dataX[x];

                yImageAccess.putRow(h - y, dataX, 1, wM, false);
            } else {
                xImageAccess.getRow(y, dataX, wM + 1, w);
                xImageAccess.putRow(h - y, dataX, 1, wM, false);

                yImageAccess.getRow(y, dataX, wM + 1, w);
                for (int x = 0; x < wM - 1; x++)
                    dataX[x] = -dataX[x];

                yImageAccess.putRow(h - y, dataX, 1, wM, false);
            }
        }

        // one half of y already final

        // first row

        xImageAccess.getRow(0, dataX, wM + 1, w);
        xImageAccess.putRow(0, dataX, 1, wM, false);

        yImageAccess.getRow(0, dataX, wM + 1, w);
        for (int x = 0; x < wM - 1; x++)
            dataX[x] = -dataX[x];

        yImageAccess.putRow(0, dataX, 1, wM, false);

    }


    // exponential counterpart of the decibel conversion, applied to the x channel
    public static void imConvInDecibel(ImageComplex im_comp, boolean full) {
        // Replaces each value v in the first max columns of imA with exp(1 + v)·20/ln10; imB is
        // left unchanged. For v = 0 this gives about e·8.686 ≈ 23.6.
        ImageAccess xImageAccess = im_comp.getImA();

        int w = im_comp.getWidth(), h = im_comp.getHeight();

        double dataway[] = new double[h];

        // When not full, only columns 0 to w/2 are converted, e.g. 129 for w = 256.
        int max = w;
        if (!full)
            max = w / 2 + 1;

        double decibel_faktor = 20.0 / Math.log(10.0);


        for (int x = 0; x < max; x++) {
            xImageAccess.getColumn(x, dataway);
            for (int y = 0; y < h; y++) {
                dataway[y] = Math.exp(1+dataway[y]) * decibel_faktor;
            }
            xImageAccess.putColumn(x, dataway);
        }
    }

}
