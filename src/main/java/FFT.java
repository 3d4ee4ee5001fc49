//****************************************************************************************************
//  class FFT
//
//  applies the fast fourier transformation in discrete time to the image 
//
//****************************************************************************************************

public class FFT {

    // Fast Fourier Transformation
    public static void imFFT(ImageComplex im_comp, boolean full) {
        // Transforms rows, then columns, in place. w and h must be powers of two, because doFFT_1D
        // assumes a length of exactly 2 to the power M.
        int logH;
        int logW;
        int w = im_comp.getWidth(), h = im_comp.getHeight();
        int wM = w / 2;

        // Truncated base-2 logs, e.g. w = 256 gives 8. The butterfly stages need w to equal 2^logW
        // exactly.
        logW = (int) (Math.log(w) / Math.log(2));
        logH = (int) (Math.log(h) / Math.log(2));

        double tempX[] = new double[w];
        double tempY[] = new double[w];
        double tempX2[] = new double[h];
        double tempY2[] = new double[h];

        // number of columns to transform
        int half = w;
        // When not full, only columns 0 to w/2 get the column pass, e.g. 129 columns for w = 256.
        // The others keep the row pass result.
        if (!full) {
            half = wM + 1;
        }

        // row fft
        if (w > 1) {
            for (int y = 0; y < h; y++) {
                im_comp.imGetRow(y, tempX, tempY);

                doFFT_1D(tempX, tempY, w, logW);

                // normalization with square root of pixel number
                for (int x = 0; x < w; x++) {
                    // Each axis is scaled by 1/sqrt(N), here and in IFFT. A forward pass followed
                    // by an inverse pass therefore divides by w*h once, which cancels the gain of
                    // an unnormalized round trip.
                    tempX[x] /= Math.sqrt(w);
                    tempY[x] /= Math.sqrt(w);
                }

                im_comp.imPutRow(y, tempX, tempY);
            }
        }

        // column fft
        if (h > 1) {
            for (int x = 0; x < half; x++) {
                im_comp.imGetColumn(x, tempX2, tempY2);

                doFFT_1D(tempX2, tempY2, h, logH);

                // normalization with square root of pixel number
                for (int y = 0; y < h; y++) {
                    tempX2[y] /= Math.sqrt(h);
                    tempY2[y] /= Math.sqrt(h);
                }

                im_comp.imPutColumn(x, tempX2, tempY2);
            }
        }
    }

    // Fast Fourier transformation for 1D
    private static void doFFT_1D(double X[], double Y[], int N, int M) {

        // In-place radix-2 transform of the complex sequence X + iY. N must be a power of two and
        // M its base-2 log, or the twiddle indices leave the table.
        int k, n, r, L, j;
        double temp1, temp2;
        double C, S;
        int P;
        double factor;


        double Cq[] = new double[N];
        double Sq[] = new double[N];


        // Twiddle table for the forward kernel exp(-i 2 pi k / N). The negative sine is the only
        // difference from doIFFT_1D.
        for (k = 0; k < N; k++) {
            factor = (2.0 * Math.PI * k) / N;
            Cq[k] = Math.cos(factor);
            Sq[k] = -Math.sin(factor);
        }


        // for multiplication by power of two
        int n_2 = N >> 1;
        int logPq = 0;
        int Pq2 = 1;

        // results for butterfly operation
        double XU;
        double YU;
        double XL;
        double YL;

        // bit reversal
        j = 0;

        // j holds the bit-reversed value of n, e.g. for N = 8, n = 1 pairs with j = 4 and n = 3
        // with j = 6. Swapping only when n < j exchanges each pair once. The last index is its own
        // reverse, so the loop stops before it.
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

            // Bit-reversed increment: clears the set high bits of j from the top down, then sets
            // the first clear one.
            while (k <= j) {
                j = j - k;
                k = k / 2;
            }

            j = j + k;
        }

        // butterfly operations
        for (logPq = M - 1; Pq2 < N; Pq2 *= 2, logPq--) {

            // Pq2 is the half-span of the current butterflies (1, 2, 4, ...). logPq falls in step,
            // so L << logPq equals L * N / (2 * Pq2).
            for (n = 0; n < N; n = n + Pq2 * 2)
            {
                //  P = 2^logPq * L
                for (L = 0; L < Pq2; L++)
                {
                    // Example N = 8, Pq2 = 2: logPq = 1, so L = 1 uses Cq[2] and Sq[2], a quarter
                    // turn.
                    P = L << logPq;

                    r = L + n;

                    // if L == 0, the twiddle factor is 1
                    if (L > 0) {
                        C = Cq[P];
                        S = Sq[P];

                        // complex multiplication
                        XU = C * X[r + Pq2] - S * Y[r + Pq2];
                        YU = C * Y[r + Pq2] + S * X[r + Pq2];

                        X[r + Pq2] = XU;
                        Y[r + Pq2] = YU;

                    }

                    // The differences must be taken before X[r] and Y[r] are overwritten with the
                    // sums.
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


    // shifting of quadrants and exchanging of upper and lower half (for 2D fft)
    public static void imFinishAndShiftFFT(ImageComplex im_comp) {
        // Swaps quadrants and fills the other half by mirroring. Needs even w and h with w at
        // least 2, since dataX has wM - 1 entries.
        ImageAccess xImageAccess = im_comp.getImA();
        ImageAccess yImageAccess = im_comp.getImB();

        int w = im_comp.getWidth(), h = im_comp.getHeight();
        int wM = w / 2, hM = h / 2;

        double tempX[] = new double[hM];
        double tempY[] = new double[hM];


        // Fourier spectrum shift

        // columns
        xImageAccess.getColumn(0, tempX, 0, hM);
        // Range 0 to hM of column 0 trades with range hM to h of column wM, and the reverse below,
        // in both channels. Both fetches of a pair come before its puts, so neither half is lost.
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



        // wM - 1 entries fit both the span 1 to wM and the span wM + 1 to w, e.g. 127 for w = 256.
        double dataX[] = new double[wM - 1];


        //	Autospektrum - mit Nullfrequenz in Mitte
        //  diagonal flip upper half

        for (int y = 0; y < h; y++) {
            // Upper rows move down by hM and lower rows up by hM, so the vertical halves swap
            // while the left part is copied right.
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

        // 	Autospektrum komplettieren

        for (int y = 1; y < h; y++) {
            // Row y is written to row h - y with the imaginary channel negated. This is conjugate
            // symmetry, F(-u, -v) = conj F(u, v), which holds for a real input. Row 0 would map to
            // h, which is out of range, so it is handled after the loop.
            if (y < hM + 1) {
                // swap right and left half
                xImageAccess.getRow(y, dataX, wM + 1, w);
                xImageAccess.putRow(h - y, dataX, 1, wM, false);

                yImageAccess.getRow(y, dataX, wM + 1, w);
                for (int x = 0; x < wM - 1; x++)
                    dataX[x] = -dataX[x];

                yImageAccess.putRow(h - y, dataX, 1, wM, false);
            } else {
                // swap right and left half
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
        // Row 0 mirrors onto itself, with the same negation of the imaginary channel.
        xImageAccess.putRow(0, dataX, 1, wM, false);

        yImageAccess.getRow(0, dataX, wM + 1, w);
        for (int x = 0; x < wM - 1; x++)
            dataX[x] = -dataX[x];

        yImageAccess.putRow(0, dataX, 1, wM, false);

    }

    // convert values into decibel
    public static void imConvInDecibel(ImageComplex im_comp, boolean full) {
        // Only the first channel is converted, over the column range chosen by full.
        ImageAccess xImageAccess = im_comp.getImA();

        int w = im_comp.getWidth(), h = im_comp.getHeight();

        double dataway[] = new double[h];

        // value range - restricted to half of the width if not full

        int max = w;
        if (!full)
            max = w / 2 + 1;

        // convert values of the x channel to decibels

        double decibel_faktor = 20.0 / Math.log(10.0);



        // ln(1 + v) * 20 / ln 10 equals 20 log10(1 + v), so 0 stays 0 dB and 9 gives 20 dB. The
        // added 1 keeps zero magnitudes finite.
        for (int x = 0; x < max; x++) {
            xImageAccess.getColumn(x, dataway);
            for (int y = 0; y < h; y++) {

                //  dezibel

                dataway[y] = Math.log(1+dataway[y]) * decibel_faktor;
            }
            xImageAccess.putColumn(x, dataway);
        }
    }
}
