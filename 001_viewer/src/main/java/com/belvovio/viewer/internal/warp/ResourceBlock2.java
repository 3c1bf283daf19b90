package com.belvovio.viewer.internal.warp;

import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.ObjectValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.DoubleValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.IntValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.ArrayValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.UnicodeStringValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.MeasureRecord;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.system.Guid;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.lang.JdkAttribute;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;
import com.belvovio.viewer.internal.c.a.ps.internal.raster.PsdStreamHelper;
import com.belvovio.viewer.internal.c.a.ps.internal.psd2.PaddingUtils;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;

import java.util.UUID;

public abstract class ResourceBlock2 extends WarpResource implements WarpDescriptor {
    public static final int headerSize = BaseSize;
    public static final String[] propertyNames = new String[]{"compInfo", "Crop", "comp"};
    private boolean needsUpdate;
    private double[] nonAffineMatrix;
    private ResourceStructure[] items5;
    private IntValue compId;
    private IntValue originalCompId;
    private ObjectValue warp;
    private UnicodeStringValue identifier;
    private Guid placedId = new Guid();
    private UnicodeStringValue placedName;
    private IntValue pageNumber3;
    private IntValue totalPages2;
    private IntValue crop;
    private IntValue frameCount;
    private IntValue antiAliasPolicy2;
    private IntValue placedLayerType2;
    private ArrayValue transformMatrix2;
    private ArrayValue nonAffineTransformMatrix;
    private MeasureRecord resolution;
    private IntValue comp;
    private DoubleValue width;
    private DoubleValue height;
    private IntValue frameStepNumerator;
    private IntValue frameStepDenominator;
    private IntValue durationNumerator;
    private IntValue durationDenominator;

    ResourceBlock2() {
        this.setWarpClassId(new com.belvovio.viewer.internal.psd.resources.ClassIdentifier("null"));
        this.setVersion(4);
        this.needsUpdate = true;
        this.nonAffineMatrix = new double[8];
    }

    @Override
    public void setName(Guid name) {
        super.setName(name.copy());
        // The identifier string is stored NUL-terminated.
        this.identifier.setValue(name.toString() + "\u0000");
    }

    @JdkAttribute(
            name = "PlacedId",
            order = 3
    )
    public final UUID getPlacedId() {
        return Guid.toUuid(this.getPlacedIdStruct());
    }

    public final Guid getPlacedIdStruct() {
        return this.placedId;
    }

    @JdkAttribute(
            name = "PageNumber",
            order = 4
    )
    @Override
    public int getPageNumber() {
        return this.pageNumber3.getValue();
    }

    @Override
    @JdkAttribute(
            name = "PageNumber",
            order = 4
    )
    public void setPageNumber(int value) {
        this.pageNumber3.setValue(value);
    }

    @JdkAttribute(
            name = "TotalPages",
            order = 5
    )
    @Override
    public int getTotalPages() {
        return this.totalPages2.getValue();
    }

    @Override
    @JdkAttribute(
            name = "TotalPages",
            order = 5
    )
    public void setTotalPages(int value) {
        this.totalPages2.setValue(value);
    }

    @JdkAttribute(
            name = "AntiAliasPolicy",
            order = 6
    )
    @Override
    public int getAntiAliasPolicy() {
        return this.antiAliasPolicy2.getValue();
    }

    @Override
    @JdkAttribute(
            name = "AntiAliasPolicy",
            order = 6
    )
    public void setAntiAliasPolicy(int value) {
        this.antiAliasPolicy2.setValue(value);
    }

    @JdkAttribute(
            name = "PlacedLayerType",
            order = 7
    )
    @Override
    public int getPlacedLayerType() {
        return this.placedLayerType2.getValue();
    }

    @JdkAttribute(
            name = "PlacedLayerType",
            order = 7
    )
    @Override
    public void setPlacedLayerType(int value) {
        this.placedLayerType2.setValue(value);
    }

    @JdkAttribute(
            name = "TransformMatrix",
            order = 8
    )
    @Override
    public double[] getTransformMatrix() {
        return super.getTransformMatrix();
    }

    @Override
    @JdkAttribute(
            name = "TransformMatrix",
            order = 8
    )
    public void setTransformMatrix(double[] matrix) {
        writeDoubles(this.transformMatrix2, matrix);
        super.setTransformMatrix(matrix);
    }

    @JdkAttribute(
            name = "NonAffineTransformMatrix",
            order = 9
    )
    public final double[] getNonAffineTransformMatrix() {
        return this.nonAffineMatrix;
    }

    @JdkAttribute(
            name = "NonAffineTransformMatrix",
            order = 9
    )
    public final void setNonAffineTransformMatrix(double[] matrix) {
        writeDoubles(this.nonAffineTransformMatrix, matrix);
        this.nonAffineMatrix = matrix;
    }

    @JdkAttribute(
            name = "Signature",
            order = 10
    )
    @Override
    public int getSignature() {
        return 943868237;
    }

    @JdkAttribute(
            name = "Length",
            order = 11
    )
    @Override
    public int getLength() {
        return PaddingUtils.alignIntToFour(this.addItemsLength(4 + 2 * BaseSize + PsdStreamHelper.getUtf16StringSize(this.getWarpClassName()) + BaseSize + getWarpClassId().getSize()));
    }

    @JdkAttribute(
            name = "PsdVersion",
            order = 12
    )
    @Override
    public int getPsdVersion() {
        return 10;
    }

    @JdkAttribute(
            name = "Items",
            order = 13
    )
    @Override
    public ResourceStructure[] getItems() {
        return this.items5;
    }

    @Override
    @JdkAttribute(
            name = "Items",
            order = 13
    )
    public void setItems(ResourceStructure[] items) {
        if (items == null) {
            throw new com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException("Items property cannot be null.");
        } else {
            this.items5 = items;
            this.parseItems();
        }
    }

    @JdkAttribute(
            name = "Resolution",
            order = 16
    )
    public final double getResolution() {
        return this.resolution.getValue();
    }

    @JdkAttribute(
            name = "ResolutionUnit",
            order = 17
    )
    public final int getResolutionUnit() {
        return this.resolution.getUnitType();
    }

    @JdkAttribute(
            name = "Width",
            order = 19
    )
    public final void setWidth(double value) {
        this.width.setValue(value);
    }

    @JdkAttribute(
            name = "Height",
            order = 20
    )
    public final void setHeight(double value) {
        this.height.setValue(value);
    }

    @JdkAttribute(
            name = "WarpItems",
            order = 25
    )
    @Override
    public ResourceStructure[] getWarpItems() {
        return this.warp.getItemArray();
    }

    @Override
    public void save(StreamContainer streamContainer, int psdVersion) {
        this.saveResourceHeader(streamContainer);
        long position = streamContainer.getPosition();
        PsdStreamHelper.writeSignature(streamContainer, "soLD", 4);
        streamContainer.write(BigEndianBytes.intToBytes(this.getVersion()));
        streamContainer.write(BigEndianBytes.intToBytes(this.getWarpDescriptorVersion()));
        PsdStreamHelper.writeUtf16String(streamContainer, this.getWarpClassName());
        this.getWarpClassId().writeTo(streamContainer);
        if (this.getItems() != null) {
            ResourceStructure[] items = this.getItems();
            int count = items.length;
            int itemCount = 0;
            for (int index = 0; index < count; ++index) {
                if (items[index] != null) {
                    ++itemCount;
                }
            }
            streamContainer.write(BigEndianBytes.intToBytes(itemCount));

            for (int index = 0; index < count; ++index) {
                ResourceStructure item = items[index];
                if (item != null) {
                    item.save(streamContainer);
                }
            }
        } else {
            streamContainer.write(new byte[4]);
        }

        PaddingUtils.padStreamToFour(streamContainer, position);
    }

    public static double[] toDoubleArray(ArrayValue list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        } else {
            double[] values = new double[list.getCount()];

            for (int index = 0; index < list.getCount(); ++index) {
                values[index] = ((DoubleValue) list.getItemArray()[index]).getValue();
            }

            return values;
        }
    }

    static void writeDoubles(ArrayValue list, double[] values) {
        if (list == null) {
            throw new ArgumentNullException("list");
        } else if (values == null) {
            throw new ArgumentNullException("values");
        } else if (list.getCount() != values.length) {
            throw new com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException("The values array must contain the same number of double values as the list structure.");
        } else {
            for (int index = 0; index < list.getCount(); ++index) {
                ((DoubleValue) list.getItemArray()[index]).setValue(values[index]);
            }

        }
    }

    private int addItemsLength(int length) {
        if (this.items5 != null) {
            ResourceStructure[] items = this.items5;
            int count = items.length;

            for (int index = 0; index < count; ++index) {
                ResourceStructure item = items[index];
                if (item != null) {
                    length += item.getLength();
                }
            }
        }

        return length;
    }

    // Maps descriptor keys to the fields or loaders that take their values.
    private void parseItems() {
        this.initItemsByKey();
        this.needsUpdate = false;
        this.comp = null;
        this.compId = null;
        this.originalCompId = null;
        Dictionary2 handlers = new Dictionary2();
        handlers.addItem("Idnt", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadIdentifier(item);
            }
        });
        handlers.addItem("placed", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadPlaced(item);
            }
        });
        handlers.addItem("PgNm", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.pageNumber3 = (IntValue) item;
            }
        });
        handlers.addItem("totalPages", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.totalPages2 = (IntValue) item;
            }
        });
        handlers.addItem("Crop", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.crop = (IntValue) item;
            }
        });
        handlers.addItem("frameStep", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadFrameStep(item);
            }
        });
        handlers.addItem("duration", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadDuration(item);
            }
        });
        handlers.addItem("frameCount", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.frameCount = (IntValue) item;
            }
        });
        handlers.addItem("Annt", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.antiAliasPolicy2 = (IntValue) item;
            }
        });
        handlers.addItem("Type", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.placedLayerType2 = (IntValue) item;
            }
        });
        handlers.addItem("Trnf", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadTransform(item);
            }
        });
        handlers.addItem("nonAffineTransform", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadNonAffineTransform(item);
            }
        });
        handlers.addItem("warp", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadWarp(item);
            }
        });
        handlers.addItem("Sz  ", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadSize(item);
            }
        });
        handlers.addItem("Rslt", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.resolution = (MeasureRecord) item;
            }
        });
        handlers.addItem("comp", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.comp = (IntValue) item;
                ResourceBlock2.this.needsUpdate = true;
            }
        });
        handlers.addItem("compInfo", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.loadCompInfo(item);
            }
        });
        this.bindItems("\u0000", this.getItems(), handlers, propertyNames);
    }

    private void loadNonAffineTransform(ResourceStructure structure) {
        this.nonAffineTransformMatrix = (ArrayValue) structure;
        this.nonAffineMatrix = toDoubleArray(this.nonAffineTransformMatrix);
    }

    private void loadTransform(ResourceStructure structure) {
        this.transformMatrix2 = (ArrayValue) structure;
        this.setTransformMatrix(toDoubleArray(this.transformMatrix2));
    }

    private void loadCompInfo(ResourceStructure structure) {
        ObjectValue descriptor = (ObjectValue) structure;
        this.needsUpdate = true;
        Dictionary2 handlers = new Dictionary2();
        handlers.addItem("compID", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.compId = (IntValue) item;
            }
        });
        handlers.addItem("originalCompID", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.originalCompId = (IntValue) item;
            }
        });
        this.bindItems("compInfo", descriptor.getItemArray(), handlers);
    }

    private void loadSize(ResourceStructure structure) {
        ObjectValue descriptor = (ObjectValue) structure;
        Dictionary2 handlers = new Dictionary2();
        handlers.addItem("Wdth", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.width = (DoubleValue) item;
            }
        });
        handlers.addItem("Hght", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.height = (DoubleValue) item;
            }
        });
        this.bindItems("Sz  ", descriptor.getItemArray(), handlers);
    }

    private void loadWarp(ResourceStructure structure) {
        this.warp = (ObjectValue) structure;
        bindWarpItems();
    }

    private void loadDuration(ResourceStructure structure) {
        ObjectValue descriptor = (ObjectValue) structure;
        Dictionary2 handlers = new Dictionary2();
        handlers.addItem("numerator", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.durationNumerator = (IntValue) item;
            }
        });
        handlers.addItem("denominator", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.durationDenominator = (IntValue) item;
            }
        });
        this.bindItems("duration", descriptor.getItemArray(), handlers);
    }

    private void loadFrameStep(ResourceStructure structure) {
        ObjectValue descriptor = (ObjectValue) structure;
        Dictionary2 handlers = new Dictionary2();
        handlers.addItem("numerator", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.frameStepNumerator = (IntValue) item;
            }
        });
        handlers.addItem("denominator", new com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback<ResourceStructure>() {
            @Override
            public void invoke(ResourceStructure item) {
                ResourceBlock2.this.frameStepDenominator = (IntValue) item;
            }
        });
        this.bindItems("frameStep", descriptor.getItemArray(), handlers);
    }

    private void loadPlaced(ResourceStructure structure) {
        this.placedName = (UnicodeStringValue) structure;
        this.placedId = new Guid(StringFormatter.trimChars(this.placedName.getValue(), new char[]{'\u0000'}));
    }

    private void loadIdentifier(ResourceStructure structure) {
        this.identifier = (UnicodeStringValue) structure;
        super.setName(new Guid(StringFormatter.trimChars(this.identifier.getValue(), new char[]{'\u0000'})));
    }
}
