/*
 * Loads a shape's transform cells into an XForm: pin, size, local pin, angle, flips and resize
 * mode. loadProperty turns a cell name into its position in propertyNames and dispatches on that
 * position to one apply method. That method reads the current element's attributes into the
 * matching XForm value through the inherited applyMeasure, applyFraction or applyUnits helpers.
 * registerHandlers overrides ElementLoader to bind the same ten names to handlers.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class ShapePropertyReader extends ElementLoader {

    private XForm shape;
	
    /**
     * Order matters: each name's position is its case number in loadProperty, so inserting a name
     * here shifts every later case.
     */
    private static final StringIndex propertyNames = new StringIndex("PinX", "PinY", "Width", "Height", "LocPinX", "LocPinY", "Angle", "FlipX", "FlipY", "ResizeMode"); 
	
    public ShapePropertyReader(XForm shape, ReadContext context) {
        super(shape.getElement(), context);
        this.shape = shape;
    }
	
    public void loadProperty(String name){
        // An index with no case applies nothing and raises no error.
        switch (propertyNames.indexOf(name)){
            case 0:
                applyPinX();
                break;
            case 1:
                applyPinY();
                break;
            case 2:
                applyWidth();
                break;
            case 3:
                applyHeight();
                break;
            case 4:
                applyLocPinX();
                break;
            case 5:
                applyLocPinY();
                break;
            case 6:
                applyAngle();
                break;
            case 7:
                applyFlipX();
                break;
            case 8:
                applyFlipY();
                break;
            case 9:
                applyResizeMode();
                break;
        }
    }
	
    @Override
    protected void registerHandlers() throws Exception{
        getHandlers().register("PinX", new ElementHandler[]{new ElementHandler(this, "LoadPinX")});
        getHandlers().register("PinY", new ElementHandler[]{new ElementHandler(this, "LoadPinY")});
        getHandlers().register("Width", new ElementHandler[]{new ElementHandler(this, "LoadWidth")});
        getHandlers().register("Height", new ElementHandler[]{new ElementHandler(this, "LoadHeight")});
        getHandlers().register("LocPinX", new ElementHandler[]{new ElementHandler(this, "LoadLocPinX")});
        getHandlers().register("LocPinY", new ElementHandler[]{new ElementHandler(this, "LoadLocPinY")});
        getHandlers().register("Angle", new ElementHandler[]{new ElementHandler(this, "LoadAngle")});
        getHandlers().register("FlipX", new ElementHandler[]{new ElementHandler(this, "LoadFlipX")});
        getHandlers().register("FlipY", new ElementHandler[]{new ElementHandler(this, "LoadFlipY")});
        getHandlers().register("ResizeMode", new ElementHandler[]{new ElementHandler(this, "LoadResizeMode")});
    }
	
    public void applyPinX(){
        applyMeasure(shape.getPinX());
    }
	
    public void applyPinY(){
        applyMeasure(shape.getPinY());
    }

    public void applyWidth(){
        applyMeasure(shape.getWidth());
    }

    public void applyHeight(){
        applyMeasure(shape.getHeight());
    }

    public void applyLocPinX(){
        applyMeasure(shape.getLocPinX());
    }

    public void applyLocPinY(){
        applyMeasure(shape.getLocPinY());
    }

    public void applyAngle(){
        applyMeasure(shape.getAngle());
    }
	
    public void applyFlipX(){
        // FlipX and FlipY go through applyFraction rather than applyMeasure, unlike the seven
        // cells above.
        applyFraction(shape.getFlipX());
    }

    public void applyFlipY(){
        applyFraction(shape.getFlipY());
    }
	
    public void applyResizeMode(){
        applyUnits(shape.getResizeMode().getUfe());
        // The unit is read into the resize mode's Ufe before its value. A missing V attribute
        // stores Integer.MIN_VALUE, the same value VisioXmlWriter's int writers treat as unset and
        // skip.
        shape.getResizeMode().setValue(getAttributes().getInt("V", Integer.MIN_VALUE));
    }
}
