/*
 * Goal row of a solver that keeps its variables in the prefix variables2[0, size), each with nine
 * strength values compared from index 8 down. pickPivot scans that prefix for the smallest
 * strength vector whose top non-zero value is negative, skipping ids flagged in syms.
 * updateFromRow substitutes another row's definition into the goal: it folds the definition's
 * strengths into each variable, then drops the definition. addVariable and removeVariable keep
 * inGoal in step with membership, and updateFromRow reads that flag to choose between adding to a
 * variable's strengths and overwriting them.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayGoalRow extends SolverRow {
    /**
     * Only the first size slots are live, kept ordered by the sort in addVariable.
     */
    public GoalVariable[] variables2;
    /**
     * Scratch holder: its first slot is set to the variable being examined before that variable's
     * strengths are read or written.
     */
    public ActionDispatcher2 cache;
    /**
     * Scratch array used only while sorting in addVariable.
     */
    public GoalVariable[] sortedVariables;
    public int size;
    public ArrayGoalRow(RowCache caches) {
        super(caches);
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    /**
     * Picks the variable whose strengths, compared from the highest index down,
     * are the smallest and negative at the first non-zero index.
     */
    @Override
    public final GoalVariable pickPivot(boolean[] syms) {
        int localPivotCandidate = -1;
        for (int i = 0; i < size; i++) {
            GoalVariable candidate = variables2[i];
            // Variables whose id is flagged true in syms are never chosen.
            if (syms[candidate.id]) {
                continue;
            }
            cache.first = candidate;
            if (localPivotCandidate == -1) {
                // With no candidate yet, the first variable whose highest non-zero strength is
                // negative becomes the candidate; a positive top value or all zeros skips it.
                for (int j = 8; j >= 0; j--) {
                    float value = ((GoalVariable) cache.first).strengths[j];
                    if (value > 0) {
                        break;
                    }
                    if (value < 0) {
                        localPivotCandidate = i;
                        break;
                    }
                }
            } else {
                GoalVariable local = variables2[localPivotCandidate];
                // A later variable replaces the candidate only if it is smaller at the first
                // index, from 8 down, where the two differ. For example, a candidate with
                // strengths[8]=0 and [7]=-1 loses to one with 0 and -2.
                for (int j = 8; j >= 0; j--) {
                    float current = local.strengths[j];
                    float value = ((GoalVariable) cache.first).strengths[j];
                    if (value == current) {
                        continue;
                    }
                    if (value < current) {
                        localPivotCandidate = i;
                    }
                    break;
                }
            }
        }
        if (localPivotCandidate == -1) {
            // Null when no unflagged variable has a negative leading strength, which includes an
            // empty row.
            return null;
        }
        return variables2[localPivotCandidate];
    }

    @Override
    public final void updateFromRow(Analytics2 caches, SolverRow rootRow, boolean removeFromDefinition) {
        GoalVariable definition = rootRow.variable;
        if (definition == null) {
            // A row with no defined variable leaves the goal unchanged.
            return;
        }
        float[] values = definition.strengths;

        RowEntries rv = rootRow.arrayRow;
        int numVariables = rv.count();
        for (int i = 0; i < numVariables; i++) {
            GoalVariable nv = rv.variableAt(i);
            float rowValue = rv.valueAt(i);
            cache.first = nv;
            boolean empty = true;
            // Variables already in the goal accumulate definition strength × coefficient; new ones
            // have all nine strengths overwritten by that product.
            if (nv.inGoal) {
                for (int j = 0; j < 9; j++) {
                    ((GoalVariable) cache.first).strengths[j] += values[j] * rowValue;

                    // Results under 0.0001 in magnitude snap to zero, so 0.00005 becomes 0. If all
                    // nine snap, the variable leaves the goal.
                    if (Math.abs(((GoalVariable) cache.first).strengths[j]) < 0.0001f) {
                        ((GoalVariable) cache.first).strengths[j] = 0;
                    } else {
                        empty = false;
                    }
                }
                if (empty) {
                    ((ArrayGoalRow) cache.second).removeVariable((GoalVariable) cache.first);
                }
            } else {
                for (int j = 0; j < 9; j++) {
                    if (values[j] != 0) {
                        float addedValue = values[j] * rowValue;
                        if (Math.abs(addedValue) < 0.0001f) {
                            addedValue = 0;
                        }
                        ((GoalVariable) cache.first).strengths[j] = addedValue;
                    } else {
                            ((GoalVariable) cache.first).strengths[j] = 0;
                    }
                }
                // addVariable sets inGoal, so a later entry for the same variable accumulates
                // instead of overwriting.
                addVariable( nv);
            }
            constant += rootRow.constant * rowValue;
        }
        // The definition has been substituted away, so it is removed last; removal does nothing if
        // it was not present.
        removeVariable(definition);
    }

    public final void addVariable(GoalVariable v) {
        // Capacity doubles when full, e.g. 8 slots become 16 on the ninth add.
        if (size + 1 > variables2.length) {
            variables2 = Arrays.copyOf(variables2, variables2.length * 2);
            sortedVariables = Arrays.copyOf(variables2, variables2.length * 2);
        }
        variables2[size] = v;
        size++;

        // The sort runs only when the new id is below the previous last id. Appending ids 2, 5 and
        // then 7 skips it, while adding 3 after 5 sorts the prefix through sortedVariables.
        if (size > 1 && variables2[size - 2].id > v.id) {
            for (int i = 0; i < size; i++) {
                sortedVariables[i] = variables2[i];
            }
            Arrays.sort(sortedVariables, 0, size, new VariableComparator(0));
            for (int i = 0; i < size; i++) {
                variables2[i] = sortedVariables[i];
            }
        }

        // updateFromRow tests inGoal to decide between accumulating and overwriting.
        v.inGoal = true;
        v.addToRow(this);
    }

    public final void removeVariable(GoalVariable variable) {
        for (int i = 0; i < size; i++) {
            if (variables2[i] == variable) {
                // Later entries shift down one slot, so order is kept; only the first match is
                // removed, and an absent variable is ignored.
                for (int j = i; j < size - 1; j++) {
                    variables2[j] = variables2[j + 1];
                }
                size--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String representation = " goal -> (" + constant + ") : ";

        for (int i = 0; i < size; i++) {
            cache.first = variables2[i];
            // Each entry is placed in cache's first slot and then shown through cache's string
            // form.
            representation += cache + " ";
        }
        return representation;
    }
}
