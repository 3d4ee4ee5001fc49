/**
 * Treats two equally sized images as one complex image. imA holds the real part or magnitude, and
 * imB the imaginary part or phase.
 */
public class ImageComplex {

    private ImageAccess imA;   //real part or magnitude's part
    private ImageAccess imB;   //imaginary part or phase's part
    private int width = 0;
    private int height = 0;

    ImageComplex(ImageAccess imA, ImageAccess imB)
    {
        this.imA = imA; //real
        this.imB = imB; //imaginary
        // Size comes from imA only, so imB must match it.
        this.width = imA.getWidth();
        this.height = imA.getHeight();
    }

    // get magnitude and phase from real and imaginary part
    public void imCartToPolar(boolean full)
    {
        // Rewrites the columns in place: magnitude into imA, and phase in radians from -pi to pi
        // into imB.
        double fReal[] = new double[height];
        double fImag[] = new double[height];

        int half = width;
        if(!full) half = width/2+1;

        for (int x=0; x < half; x++)
        {
            imA.getColumn(x, fReal);
            imB.getColumn(x, fImag);

            for (int y=0; y < height; y++) {
                // atan2 is used only when both parts are nonzero. The axis cases below give the
                // same results directly, and 0 + 0i stays 0 with phase 0.
                if (fReal[y] != 0.0 && fImag[y] != 0.0) {
                    double re2 = fReal[y];
                    // computation of magnitude
                    fReal[y] = Math.sqrt(re2*re2+fImag[y]*fImag[y]);
                    // computation of phase
                    fImag[y] = Math.atan2(fImag[y], re2);
                }
                else if (fReal[y] != 0.0 && fImag[y] == 0.0)
                {
                    if (fReal[y] < 0.0) // 180 deg out of phase
                    {
                        fReal[y] = -fReal[y];
                        fImag[y] = Math.PI;
                    }
                }
                else if (fReal[y] == 0.0 && fImag[y] != 0.0)
                {
                    fReal[y] = fImag[y];
                    fImag[y] = Math.PI/2.0;

                    // 180 deg out of phase
                    if (fReal[y] < 0.0)
                    {
                        fReal[y] = -fReal[y];
                        fImag[y] = -fImag[y];
                    }
                }
            }


            imA.putColumn(x, fReal);
            imB.putColumn(x, fImag);
        }
    }

    // complex conjungated
    public void imComplexConjugate(boolean full)
    {
        double fImag[] = new double[height];

        int half = width;

        // When not full, only columns 0 to width/2 are negated.
        if(!full)     half = width/2+1;

        for (int x=0; x < half; x++)
        {
            imB.getColumn(x, fImag);

            // complex conjungated
            for (int y=0; y < height; y++)
            {
                fImag[y] = -fImag[y];
            }

            // set complex part
            imB.putColumn(x, fImag);
        }
    }

    // from magnitude and phase to real and imaginary part
    public void imPolarToCart(boolean full)
    {
        // real and imaginary values for column
        double fReal[] = new double[height];
        double fImag[] = new double[height];

        int half = width;

        // Inverse of imCartToPolar, reading magnitude from imA and phase from imB. When not full,
        // it covers only columns 0 to width/2.
        if(!full) half = width/2+1;

        for (int x=0; x < half; x++) {
            imA.getColumn(x, fReal);
            imB.getColumn(x, fImag);

            for (int y = 0; y < height; y++) {
                double mag = fReal[y];
                double phase = fImag[y];

                fReal[y] = mag * Math.cos(phase);
                fImag[y] = mag * Math.sin(phase);
            }

            // set real and complex part
            imA.putColumn(x, fReal);
            imB.putColumn(x, fImag);
        }

    }

    /**
     * re goes to imA and im to imB. Callers size arrays to width for rows and height for columns.
     */
    public void imGetRow(int y, double re[], double im[])
    {
        imA.getRow(y,re);
        imB.getRow(y,im);
    }

    public void imGetColumn(int x, double re[], double im[])
    {
        imA.getColumn(x,re);
        imB.getColumn(x,im);
    }



    public void imPutRow(int y, double re[], double im[])
    {
        imA.putRow(y,re);
        imB.putRow(y,im);
    }

    public void imPutColumn(int x, double re[], double im[])
    {
        imA.putColumn(x,re);
        imB.putColumn(x,im);
    }

    // --- Getter and Setter-----------------------------------------------------------------------------------------

    public void setImA ( ImageAccess imA ){
        this.imA = imA;
    }

    public void setImB ( ImageAccess imB ){
        this.imB = imB;
    }

    public ImageAccess getImA ( )
    {
        return imA;
    }


    public ImageAccess getImB ( )
    {
        return imB;
    }



    public int getWidth ( ){
        return width;
    }
    public int getHeight( ){ return height;
    }

}
