package com.belvovio.viewer.options;

public enum Resolution
{
    /**
     * Resolution value for scale "Extra Large".
     */
    DPI_330(330),

    /**
     * Resolution value for scale "Large".
     */
    DPI_220(220),

    /**
     * Resolution value for scale "Medium".
     */
    DPI_150(150),

    /**
     * Resolution value for scale "Small".
     */
    DPI_96(96),

    /**
     * Resolution value for scale "Smallest"
     */
    DPI_72(72),

    /**
     * Resolution value equal to that specified in the document
     */
    DOCUMENT_RESOLUTION(0);

    private final int dpi;

    private Resolution(final int value)
    {
        this.dpi = value;
    }

    /**
     * Gets numeric DPI value of the resolution.
     */
    public int getValue()
    {

        return this.dpi;
    }

    /**
     * Gets the resolution category: 0 for DPI_330 and above, 1 from DPI_220 to below DPI_330,
     * 2 from DPI_150 to below DPI_220, 3 from DPI_96 to below DPI_150, 4 from 1 to below DPI_96
     * and 5 for the document resolution.
     */
    public int getResolutionCategory()
    {
        int resolution = dpi;

        int CATEGORY_DPI_SMALL_MIN_DPI = DPI_96.getValue();

        // Bands include their lower bound and exclude their upper one: 96 gives 3, 219 gives 2,
        // 330 gives 0. DOCUMENT_RESOLUTION (0) matches no band and gets 5.
        if (resolution > 0 && resolution < CATEGORY_DPI_SMALL_MIN_DPI)
            return 4;
        else if (resolution >= CATEGORY_DPI_SMALL_MIN_DPI && resolution < DPI_150.getValue())
            return 3;
        else if (resolution >= DPI_150.getValue() && resolution < DPI_220.getValue())
            return 2;
        else if (resolution >= DPI_220.getValue() && resolution < DPI_330.getValue())
            return 1;
        else if (resolution >= DPI_330.getValue())
            return 0;
        else
            return 5;
    }
}
