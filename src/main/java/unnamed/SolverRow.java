/*
 * Holds one row of a linear equation system, which toString prints as variable = constant plus
 * coefficient-times-variable terms, with the terms kept in a RowCoefficients list. Builder methods
 * add error or inequality terms. pickPivotCandidate chooses a slack or error variable, and
 * updateVariable makes it the row's subject by dividing through. removeVariable and updateFromRow
 * substitute known values or other rows' definitions; when that empties the row it marks itself
 * done and flags the system for an update.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow {
    public final RowCoefficients arrayRow;
    /**
     * The builders set this from a margin, and every substitution adds into it.
     */
    public float constant;
    public boolean isDone;
    /**
     * The row's subject; it is null until updateVariable picks one.
     */
    public LinearVariable variable;
    public final ArrayList variables;

    public SolverRow(Analytics2 tracker) {
        this.variable = null;
        this.constant = 0.0F;
        this.variables = new ArrayList();
        this.isDone = false;
        this.arrayRow = new RowCoefficients(this, tracker);
    }

    /**
     * Adds two error variables from the system, created with the same sign argument, with
     * coefficients +1 and -1.
     */
    public final void addSingleError(LinearEquationSystem system, int sign) {
        LinearVariable first = system.createErrorVariable(sign);
        this.arrayRow.put(first, 1.0F);
        LinearVariable second = system.createErrorVariable(sign);
        this.arrayRow.put(second, -1.0F);
    }

    public final void addGreaterThan(LinearVariable variable, LinearVariable a, LinearVariable b, int margin) {
        boolean negative = false;
        // A zero margin leaves the constant unchanged. A non-zero one stores its magnitude, and a
        // negative margin flips all three signs. For example, margin -3 gives constant 3 with
        // variable +1, a -1, b -1, while margin 3 gives constant 3 with variable -1, a +1, b +1.
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        if (!negative) {
            this.arrayRow.put(variable, -1.0F);
            this.arrayRow.put(a, 1.0F);
            this.arrayRow.put(b, 1.0F);
        } else {
            this.arrayRow.put(variable, 1.0F);
            this.arrayRow.put(a, -1.0F);
            this.arrayRow.put(b, -1.0F);
        }
    }

    /**
     * Same as addGreaterThan except that b takes the opposite sign: margin 2 gives constant 2 with
     * variable -1, a +1, b -1.
     */
    public final void addLowerThan(LinearVariable variable, LinearVariable a, LinearVariable b, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        if (!negative) {
            this.arrayRow.put(variable, -1.0F);
            this.arrayRow.put(a, 1.0F);
            this.arrayRow.put(b, -1.0F);
        } else {
            this.arrayRow.put(variable, 1.0F);
            this.arrayRow.put(a, -1.0F);
            this.arrayRow.put(b, 1.0F);
        }
    }

    public LinearVariable pickPivot(boolean[] used) {
        return pickPivotCandidate(used, null);
    }

    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0F && this.arrayRow.size() == 0;
    }

    /**
     * Looks only at negative coefficients and skips variables flagged in boolArr by id as well as
     * the forbidden one. Among SLACK and ERROR types it keeps the most negative; ties keep the
     * first seen, and null means no candidate. For example, slack -2, error -5 and slack 3 pick
     * the error at -5.
     */
    public final LinearVariable pickPivotCandidate(boolean[] boolArr, LinearVariable forbidden) {
        int size = this.arrayRow.size();
        LinearVariable chosen = null;
        float minValue = 0.0F;
        for (int index = 0; index < size; index++) {
            float candidateVal = this.arrayRow.valueAt(index);
            if (candidateVal < 0.0F) {
                LinearVariable candidate = this.arrayRow.variableAt(index);
                if ((boolArr == null || !boolArr[candidate.id]) && candidate != forbidden) {
                    LinearVariableType type = candidate.type;
                    if ((type == LinearVariableType.SLACK || type == LinearVariableType.ERROR) && candidateVal < minValue) {
                        chosen = candidate;
                        minValue = candidateVal;
                    }
                }
            }
        }
        return chosen;
    }

    public final void updateVariable(LinearVariable variable) {
        int i2;
        // The old subject goes back into the terms with coefficient -1, and its definitionRow is
        // reset to -1 so it no longer points at this row.
        if (this.variable != null) {
            this.arrayRow.put(this.variable, -1.0F);
            this.variable.definitionRow = -1;
            this.variable = null;
        }
        // Removing the new subject returns its coefficient, and negating that gives the divisor
        // for solving the row for that variable.
        float coeff = this.arrayRow.remove(variable, true) * -1.0F;
        this.variable = variable;
        // For example, constant 6 with x at -2 and y at 4: coeff is 2, so the constant becomes 3
        // and y becomes 2, reading x = 3 + 2 y. A coefficient of exactly 1 skips the division.
        if (coeff != 1.0F) {
            this.constant /= coeff;
            RowCoefficients coefficients = this.arrayRow;
            int i3 = 0;
            // walk the linked entries and divide each coefficient
            for (i2 = coefficients.head; i2 != -1 && i3 < coefficients.count; i2 = coefficients.nextIndices[i2]) {
                coefficients.values[i2] = coefficients.values[i2] / coeff;
                i3++;
            }
        }
    }

    public final void removeVariable(LinearEquationSystem system, LinearVariable variable, boolean removeFromSystem) {
        // Only variables with a final value are folded in; any other variable leaves the row
        // unchanged. For example, coefficient 2 and computed value 4 add 8 to the constant.
        if (variable.isFinalValue) {
            float coeff = this.arrayRow.get(variable);
            this.constant += variable.computedValue * coeff;
            this.arrayRow.remove(variable, removeFromSystem);
            if (removeFromSystem) {
                variable.removeFromRow(this);
            }
            // Here an empty row is marked done whether or not it has a subject, unlike in
            // updateFromRow.
            if (this.arrayRow.size() == 0) {
                this.isDone = true;
                system.needsUpdate = true;
            }
        }
    }

    public void updateFromRow(LinearEquationSystem system, SolverRow row, boolean removeFromSystem) {
        RowCoefficients my = this.arrayRow;
        RowCoefficients otherArrayRow = row.arrayRow;
        // Substitutes the other row's definition of its subject, whose coefficient here is c: each
        // of that row's terms is added scaled by c, and c times its constant is added. For
        // example, c 3 and row y = 2 + z add 3 z and 6 to the constant.
        float coeff = my.get(row.variable);
        my.remove(row.variable, removeFromSystem);
        RowCoefficients otherRow = otherArrayRow;
        int size = otherRow.size();
        int index;
        LinearVariable variable;
        float value;
        for (index = 0; index < size; index = index + 1) {
            variable = otherRow.variableAt(index);
            value = otherRow.get(variable);
            my.add(variable, value * coeff, removeFromSystem);
        }
        this.constant += row.constant * coeff;
        if (removeFromSystem) {
            // With removeFromSystem set, the substituted variable also drops this row from its own
            // bookkeeping.
            row.variable.removeFromRow(this);
        }
        if (this.variable != null && this.arrayRow.size() == 0) {
            this.isDone = true;
            system.needsUpdate = true;
        }
    }

    @Override
    public String toString() {
        String result;
        // A row without a subject prints as "0 = ...".
        String varName = this.variable == null ? "0" : "" + this.variable;
        result = GsonProvider.concat(varName, " = ");
        boolean used = false;
        if (this.constant != 0.0F) {
            result = GsonProvider.builder(result).append(this.constant).toString();
            used = true;
        }
        int size = this.arrayRow.size();
        int index = 0;
        while (index < size) {
            LinearVariable candidate = this.arrayRow.variableAt(index);
            if (candidate != null) {
                float value = this.arrayRow.valueAt(index);
                if (value != 0.0F) {
                    String name = candidate.toString();
                    // A negative first term prints as a leading "- " with its magnitude, and later
                    // terms get " + " or " - ". A magnitude of exactly 1 omits the number, so x
                    // with constant 0 and terms y -1 and z 2.5 prints "x = - y + 2.5 z".
                    if (!used) {
                        if (value < 0.0F) {
                            result = GsonProvider.concat(result, "- ");
                            value *= -1.0F;
                        }
                    } else if (value > 0.0F) {
                        result = GsonProvider.concat(result, " + ");
                    } else {
                        result = GsonProvider.concat(result, " - ");
                        value *= -1.0F;
                    }
                    if (value == 1.0F) {
                        result = GsonProvider.concat(result, name);
                    } else {
                        result = result + value + " " + name;
                    }
                    used = true;
                }
            }
            index++;
        }
        // With no constant and no non-zero term, the right side reads 0.0.
        return !used ? GsonProvider.concat(result,"0.0") : result;
    }
}
