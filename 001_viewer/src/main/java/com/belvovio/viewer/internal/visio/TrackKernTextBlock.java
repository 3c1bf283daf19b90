/*
 * Weighted spline curve. compute fills one non-negative weight per control point, taken from
 * coefficients or set to 1.0, then calls the base compute. evaluate blends control point
 * coordinates by basis times weight and divides by the weight sum. compute must run first so the
 * arrays cover the point count.
 */
package com.belvovio.viewer.internal.visio;

class TrackKernTextBlock extends SplineCurve
{
    /**
     * These arrays belong to each instance and are sized in compute. evaluate relies on compute
     * having run for the same point count.
     */
    private double[] scratch;
    private double[] weights;
    private DoubleVector coefficients;
    private boolean useWeights;

    {
        scratch = new double[0];
        weights = new double[0];
    }

    {
        coefficients = new DoubleVector(new double[]
        {
                1.0, 1.0, 1.0
        }, 3);
        // By default there are three 1.0 coefficients with weights on, so compute goes through
        // only for three points unless setCoefficients is called.
        useWeights = true;
    }

    public TrackKernTextBlock(CurveSource sourceRanges, RangeProcessor rangeProcessor)
    {
        super(sourceRanges, rangeProcessor);
    }

    // The last item holds the curve parameter; the others receive the
    // weighted average of the control point coordinates.
    @Override
    public void evaluate(double[] items)
    {
        int cIx = items.length - 1;
        double sx = items[cIx];
        double sw = 0.0;
        int n = pointRange.count();
        for (int p = 0; p < n; p++)
        {
            scratch[p] = basis(sx, p) * weights[p];
            sw += scratch[p];
        }

        // A zero weight sum becomes 1 so the division cannot produce NaN.
        if (sw == 0.0)
            sw = 1.0;

        for (int j = 0; j < cIx; j++)
        {
            double yc = 0.0;
            pointRange.reset(0, 0);

            for (int p = 0; p < n; p++)
                yc += scratch[p] * points.get(pointRange.next()).getCoordinates()[j];

            items[j] = yc / sw;
        }
    }

    public void setCoefficients(DoubleVector coefficients)
    {
        this.coefficients = coefficients;
    }

    public void setUseWeights(boolean useWeights)
    {
        this.useWeights = useWeights;
    }

    @Override
    public void compute(ExtentCalculator extentCalculator)
    {
        if (!pointRange.setBounds(0, points.size()))
            return;

        int n = pointRange.count();

        // Capacity is doubled, so 5 points allocate 10 slots and up to 10 points reuse the arrays.
        if (scratch.length < n)
        {
            scratch = new double[2 * n];
            weights = new double[2 * n];
        }

        if (useWeights)
        {
            // A coefficient count that differs from the point count, or a negative coefficient,
            // ends compute before the base compute runs.
            if (coefficients.size() != n)
                return;

            for (int i = 0; i < n; i++)
            {
                weights[i] = coefficients.get(i);
                if (weights[i] < 0.0)
                    return;
            }
        }
        else
        {
            for (int i = 0; i < n; i++)
                weights[i] = 1.0;
        }

        super.compute(extentCalculator);
    }
}
