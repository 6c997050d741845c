/*
 * Wraps an ImageView's image and, optionally, its background in RoundedDrawable instances so they
 * can draw with rounded corners or as an oval, with a border and tile modes. The constructor reads
 * styled attributes into fields, and each setter updates a field and then pushes the full set of
 * parameters to the current drawables through applyToDrawable. The view's own scale type is forced
 * to FIT_XY for most types, while the requested type is kept here and handed to the drawable. A
 * color filter, once set, is reapplied to a mutated copy of every later image drawable.
 */
package com.makeramen.roundedimageview4hj;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.huajiao.sdk.base.R;

public class RoundedImageView extends ImageView {
    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;

    /**
     * Indexed by the integer value of the android:scaleType attribute, so the order must match
     * that enum; for example, 6 selects CENTER_CROP.
     */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    private float cornerRadius = 0.0f;
    private float borderWidth = 0.0f;

    /**
     * Default border color, used when no color is given or when null is passed to setBorderColor.
     */
    private ColorStateList borderColor =
            ColorStateList.valueOf(-16777216);

    /**
     * The scale type requested by callers; it can differ from what the superclass holds, because
     * most types are passed to the superclass as FIT_XY.
     */
    private ScaleType scaleType;

    private boolean oval = false;
    /**
     * When false, the background is stored but never wrapped or given rounded parameters.
     */
    private boolean mutateBackground = false;

    private Drawable backgroundDrawable;
    private Drawable displayDrawable;

    /**
     * Remembers the last resource id so that setImageResource can skip reloading the same id; any
     * other way of setting the image resets it to 0.
     */
    private int imageResource;

    private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
    private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;

    private ColorFilter colorFilter = null;
    private boolean colorFilterSet = false;
    /**
     * Stays false until setColorFilter is called, so drawables are not mutated unless a filter has
     * been set.
     */
    private boolean needsMutate = false;

    private Rect drawableBounds = new Rect();
    private Rect tempBounds = new Rect();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read after the superclass constructor, which may already have installed an
     * image drawable through the overridden setImageDrawable; updateDrawable then applies the
     * attribute values to it.
     */
    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.hj_ui_RoundedImageView,
                defStyle,
                0);

        // An unset attribute yields -1, and the view then falls back to FIT_CENTER.
        int index = a.getInt(R.styleable.hj_ui_RoundedImageView_android_scaleType, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);
        }

        // getDimensionPixelSize rounds to whole pixels, and -1 marks an absent attribute that is
        // then clamped to 0 below.
        cornerRadius = a.getDimensionPixelSize(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_corner_radius, -1);
        borderWidth = a.getDimensionPixelSize(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_border_width, -1);

        // don't allow negative values for radius and border
        if (cornerRadius < 0) {
            cornerRadius = 0.0f;
        }

        if (borderWidth < 0) {
            borderWidth = 0.0f;
        }

        borderColor = a.getColorStateList(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_border_color);
        if (borderColor == null) {
            borderColor = ColorStateList.valueOf(-16777216);
        }

        mutateBackground = a.getBoolean(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_mutate_background, false);
        oval = a.getBoolean(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_oval, false);

        // -2 marks an unset attribute; the general tile mode is applied first, so the
        // axis-specific attributes read next can override either axis.
        final int tileMode = a.getInt(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_tile_mode, -2);
        if (tileMode != -2) {
            setTileModeX(toTileMode(tileMode));
            setTileModeY(toTileMode(tileMode));
        }

        final int tileModeX = a.getInt(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_tile_mode_x, -2);
        if (tileModeX != -2) {
            setTileModeX(toTileMode(tileModeX));
        }

        final int tileModeY = a.getInt(R.styleable.hj_ui_RoundedImageView_hj_ui_riv_tile_mode_y, -2);
        if (tileModeY != -2) {
            setTileModeY(toTileMode(tileModeY));
        }

        // Applies the parsed values to the image and wraps the background, which must happen
        // before the background is handed back to the superclass.
        updateDrawable();
        updateBackgroundDrawable(true);
        super.setBackgroundDrawable(backgroundDrawable);

        a.recycle();
    }

    /**
     * Maps 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other value returns null.
     */
    private static Shader.TileMode toTileMode(int tileMode) {
        Shader.TileMode tm = null;
        switch (tileMode) {
            case 0:
                tm = Shader.TileMode.CLAMP;
                break;
            case 1:
                tm = Shader.TileMode.REPEAT;
                break;
            case 2:
                tm = Shader.TileMode.MIRROR;
                break;
        }
        return tm;
    }

    /**
     * Redraws on state changes so that a state-dependent border color list can be drawn for the
     * new state.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Nothing happens when the type is unchanged; otherwise every type except MATRIX is passed to
     * the superclass as FIT_XY, and the real type reaches the drawable through updateDrawable.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        assert scaleType != null;

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            updateDrawable();
            updateBackgroundDrawable(false);
            invalidate();
        }
    }


    /**
     * Clears imageResource so that a later setImageResource with any id reloads, then wraps the
     * drawable and applies the current parameters before passing it to the superclass.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResource = 0;
        displayDrawable = RoundedDrawable.fromDrawable(drawable);
        updateDrawable();
        super.setImageDrawable(displayDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        imageResource = 0;
        displayDrawable = RoundedDrawable.fromBitmap(bm);
        updateDrawable();
        super.setImageDrawable(displayDrawable);
    }

    /**
     * The same id set twice is ignored, which avoids reloading and rewrapping the resource.
     */
    @Override
    public void setImageResource(int resId) {
        if (imageResource != resId) {
            imageResource = resId;
            displayDrawable = loadResourceDrawable();
            updateDrawable();
            super.setImageDrawable(displayDrawable);
        }
    }

    /**
     * Lets the superclass load the URI and then runs the result through setImageDrawable so it
     * gets wrapped like any other image.
     */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    /**
     * Returns null only when getResources() returns null; otherwise a missing resource still goes
     * through RoundedDrawable.fromDrawable with a null argument.
     */
    private Drawable loadResourceDrawable() {
        Drawable d = null;
        Resources r = getResources();
        if (r != null) {
            if (imageResource != 0) {
                try {
                    d = r.getDrawable(imageResource);
                } catch (Exception e) {
                    // Resetting the id means that a later setImageResource with the same id will
                    // try the load again instead of being skipped.
                    Log.w("RoundedImageView", "Unable to find resource: " + imageResource, e);
                    // Don't try again.
                    imageResource = 0;
                }
            }

            d = RoundedDrawable.fromDrawable(d);
        }
        return d;
    }


    /**
     * Routes the newer API through setBackgroundDrawable so both paths wrap the background in the
     * same way.
     */
    @Override
    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    private void updateDrawable() {
        applyToDrawable(displayDrawable);
    }

    /**
     * Pass true when the background object itself has changed and needs wrapping; pass false to
     * only reapply the current parameters to the drawable already stored.
     */
    private void updateBackgroundDrawable(boolean needsNewDrawable) {
        if (mutateBackground) {
            if (needsNewDrawable) {
                backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            }
            applyToDrawable(backgroundDrawable);
        }
    }

    /**
     * The identity check means that passing the same filter object again does nothing;
     * colorFilterSet and needsMutate stay true from then on.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        if (colorFilter != cf) {
            colorFilter = cf;
            colorFilterSet = true;
            needsMutate = true;
            mutateDrawable();
            invalidate();
        }
    }

    /**
     * Mutating gives the drawable its own state, so the filter does not change other drawables
     * that share the same resource state.
     */
    private void mutateDrawable() {
        if (displayDrawable != null && needsMutate) {
            displayDrawable = displayDrawable.mutate();
            if (colorFilterSet) {
                displayDrawable.setColorFilter(colorFilter);
            }
        }
    }

    /**
     * Only RoundedDrawable instances and the layers of a LayerDrawable are configured, with nested
     * layer drawables handled through recursion; other drawable types are left as they are.
     */
    private void applyToDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                ((RoundedDrawable) drawable)
                        .setScaleType(scaleType)
                        .setCornerRadius(cornerRadius)
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColor)
                        .setOval(oval)
                        .setTileModeX(tileModeX)
                        .setTileModeY(tileModeY);

                // Reapplies the color filter after every update, so newly wrapped image drawables
                // pick it up as well.
                mutateDrawable();
            } else if (drawable instanceof LayerDrawable) {
                // loop through layers to and set drawable parameters
                LayerDrawable ld = (LayerDrawable) drawable;
                int layers = ld.getNumberOfLayers();
                for (int i = 0; i < layers; i++) {
                    applyToDrawable(ld.getDrawable(i));
                }
            }

        }
    }

    /**
     * Stores and, if mutateBackground is on, wraps the new background before handing the result to
     * the superclass.
     */
    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
        updateBackgroundDrawable(true);
        super.setBackgroundDrawable(backgroundDrawable);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Sets the corner radius from a dimension resource.
     */
    public void setCornerRadiusDimen(int resoureId) {
        setCornerRadius(getResources().getDimension(resoureId));
    }

    /**
     * An exact equality check skips redundant redraws; unlike in the constructor, the value is not
     * clamped here.
     */
    public void setCornerRadius(float radius) {
        if (cornerRadius == radius) {
            return;
        }

        this.cornerRadius = radius;

        updateDrawable();
        updateBackgroundDrawable(false);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int resId) {
        setBorderWidth(getResources().getDimension(resId));
    }

    public void setBorderWidth(float width) {
        if (this.borderWidth == width) {
            return;
        }

        this.borderWidth = width;
        updateDrawable();
        updateBackgroundDrawable(false);
        invalidate();
    }

    public int getBorderColor() {
        return borderColor.getDefaultColor();
    }

    public void setBorderColor(int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * A null argument is not equal to the current list, so it falls through and is replaced by the
     * default color.
     */
    public void setBorderColor(ColorStateList colors) {
        if (borderColor.equals(colors)) {
            return;
        }

        borderColor = (colors != null) ? colors : ColorStateList.valueOf(-16777216);
        updateDrawable();
        updateBackgroundDrawable(false);
        // With a zero border width the border is not drawn, so no redraw is requested.
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        updateDrawable();
        updateBackgroundDrawable(false);
        invalidate();
    }

    public void setTileModeX(Shader.TileMode tileModeX) {
        if (this.tileModeX == tileModeX) {
            return;
        }

        this.tileModeX = tileModeX;
        updateDrawable();
        updateBackgroundDrawable(false);
        invalidate();
    }

    public void setTileModeY(Shader.TileMode tileModeY) {
        if (this.tileModeY == tileModeY) {
            return;
        }

        this.tileModeY = tileModeY;
        updateDrawable();
        updateBackgroundDrawable(false);
        invalidate();
    }

    int verified = 0;

    
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode()) {
			return;
		}
	}

	public void setVerified(int verified) {
        this.verified = verified;
        invalidate();
    }
}
