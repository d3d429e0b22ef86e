/*
 * Gson-mapped container for three lists of interactive elements, with a clone that copies deeply.
 * clone starts from Object.clone, whose copy still shares the original lists. It then replaces
 * each list with a new one holding each element's own clone, so edits to the copy's elements leave
 * the original untouched.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexHolder implements Serializable, Cloneable {
    @Expose
    @SerializedName("individuals")
    public ArrayList<IndividualInteractive> individuals = new ArrayList<>();
    @Expose
    @SerializedName("radios")
    public ArrayList<RadioInteractive> radios = new ArrayList<>();
    @Expose
    @SerializedName("pictograms")
    public ArrayList<Pictogram> pictograms = new ArrayList<>();

    @Override
    public IndexHolder clone() throws CloneNotSupportedException {
        IndexHolder cloned = (IndexHolder) super.clone();
        ArrayList<IndividualInteractive> clonedIndividuals = new ArrayList<>();
        // A null list in the original becomes an empty list in the copy rather than null.
        if (individuals != null) {
            for (IndividualInteractive ii : individuals) {
                try {
                    IndividualInteractive cii = ii.clone();
                    clonedIndividuals.add(cii);
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        cloned.individuals = clonedIndividuals;

        ArrayList<RadioInteractive> clonedRadios = new ArrayList<>();
        if (radios != null) {
            for (RadioInteractive ii : radios) {
                try {
                    RadioInteractive cii = ii.clone();
                    clonedRadios.add(cii);
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        cloned.radios = clonedRadios;

        ArrayList<Pictogram> clonedPictograms = new ArrayList<>();
        if (pictograms != null) {
            for (Pictogram ii : pictograms) {
                try {
                    Pictogram cii = ii.clone();
                    clonedPictograms.add(cii);
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        cloned.pictograms = clonedPictograms;
        return cloned;
    }
}
