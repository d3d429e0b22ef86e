/*
 * Describes one navigation entry: an id, a label, an icon resource, an optional gradient icon and
 * the fragment shown for it. It also carries visibility, border and pro flags. Both constructors
 * leave isVisible true and isPro false. Only the six-argument constructor sets the gradient icon
 * and border flag; the four-argument one leaves the gradient null and the border flag true. The
 * accessors are plain gets and sets with no checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Fields marked Expose are bound to the JSON key named in SerializedName. The fragment is not one
 * of them and is set only in code.
 */
public class NavItem implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("text")
    private String text;
    private Fragment fragment;

    @Expose
    @SerializedName("icon")
    private int icon;

    @Expose
    @SerializedName("gradient_icon")
    private GradientDrawable gradientIcon;

    /**
     * Boxed, so setVisible(null) makes getVisible return null; the default of true holds only
     * until the flag is changed.
     */
    @Expose
    @SerializedName("isVisible")
    private Boolean isVisible = true;

    @Expose
    @SerializedName("isDefaultBorderShow")
    private Boolean isDefaultBorderShow = true;

    @Expose
    @SerializedName("isPro")
    private Boolean isPro = false;

    public NavItem(int id, String text, Fragment fragment, int icon) {
        this.id = id;
        this.text = text;
        this.fragment = fragment;
        this.icon = icon;
    }

    public NavItem(int id, String text, Fragment fragment, int icon, GradientDrawable gradientIcon, boolean isDefaultBorderShow) {
        this.id = id;
        this.text = text;
        this.fragment = fragment;
        this.icon = icon;
        this.gradientIcon = gradientIcon;
        // The primitive argument is boxed, so after this constructor the flag is never null.
        this.isDefaultBorderShow = isDefaultBorderShow;
    }

    public Boolean getDefaultBorderShow() {
        return this.isDefaultBorderShow;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    public GradientDrawable getGradientIcon() {
        return this.gradientIcon;
    }

    public int getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public Boolean getVisible() {
        return this.isVisible;
    }

    public Boolean isPro() {
        return this.isPro;
    }

    public void setDefaultBorderShow(Boolean isDefaultBorderShow) {
        this.isDefaultBorderShow = isDefaultBorderShow;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setGradientIcon(GradientDrawable gradientIcon) {
        this.gradientIcon = gradientIcon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPro(Boolean isPro) {
        this.isPro = isPro;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }
}
