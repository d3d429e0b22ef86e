/*
 * Serializable menu entry holding an id, label, icon resource, optional gradient icon, visibility,
 * border and pro flags, plus the fragment it opens. Every field but fragment carries Gson @Expose,
 * so a Gson set to require @Expose skips only the fragment.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuItem2 implements Serializable {

    private Fragment fragment;

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("isVisible")
    private Boolean isVisible;
    @Expose
    @SerializedName("icon")
    private int icon;
    @Expose
    @SerializedName("gradient_icon")
    private GradientDrawable gradientIcon;
    @Expose
    @SerializedName("isDefaultBorderShow")
    private Boolean isDefaultBorderShow;
    @Expose
    @SerializedName("isPro")
    private Boolean isPro;

    /**
     * Leaves gradientIcon null and the border shown; both constructors start with isPro false and
     * isVisible true.
     */
    public MenuItem2(int id, String text, Fragment fragment, int icon) {
        this.isPro = false;
        this.isDefaultBorderShow = true;
        this.id = id;
        this.text = text;
        this.fragment = fragment;
        this.icon = icon;
        this.isVisible = true;
    }

    public MenuItem2(int id, String text, Fragment fragment, int icon, GradientDrawable gradientIcon, boolean isDefaultBorderShow) {
        this.isPro = false;
        // Set to true first, then replaced by the argument.
        this.isDefaultBorderShow = true;
        this.id = id;
        this.text = text;
        this.fragment = fragment;
        this.icon = icon;
        this.gradientIcon = gradientIcon;
        this.isDefaultBorderShow = isDefaultBorderShow;
        this.isVisible = true;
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

    /**
     * Boxed, so it returns null after setIsPro(null); the other Boolean getters behave the same.
     */
    public Boolean isPro() {
        return this.isPro;
    }

    public void setDefaultBorderShow(Boolean z) {
        this.isDefaultBorderShow = z;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setGradientIcon(GradientDrawable gradientDrawable) {
        this.gradientIcon = gradientDrawable;
    }

    public void setIcon(int i) {
        this.icon = i;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setIsPro(Boolean z) {
        this.isPro = z;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setVisible(Boolean z) {
        this.isVisible = z;
    }
}
