/*
 * A solver goal row that keeps its variables in an array ordered by id; each variable carries a
 * nine-slot weight vector in weightsCopy. Vectors are compared slot by slot from slot 8 down, and
 * pickPivotCandidate returns the smallest vector among non-excluded variables once one with a
 * negative leading weight is found. updateFromRow substitutes a defining row into the goal: the
 * pivot's weights, scaled by each coefficient, are merged in, and the pivot leaves the goal.
 * addVariable and removeVariable keep each variable's inGoal flag in step with membership.
 */
package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import java.util.Arrays;

public final class GoalRow extends SolverRow
{
	/**
	 * Only the first size entries are live; slots past size may still hold old references after a
	 * removal.
	 */
	public SolverVariable[] variables;
	/**
	 * Scratch array, used only while addVariable re-sorts.
	 */
	public SolverVariable[] sortedVariables;
	public int size;
	/**
	 * Cursor pointed at each variable as it is visited; it is read right after being set.
	 */
	public AbstractOption helper;

	public GoalRow(Analytics analytics)
	{
		super(analytics);
	}

	@Override
	public final SolverVariable pickPivotCandidate(boolean[] excluded)
	{
		int index=-1;
		for(int i=0;i<this.size;++i)
		{
			SolverVariable[] variables = this.variables;
			SolverVariable sv = variables[i];
			if(!excluded[sv.id])
			{
				final AbstractOption accessor = this.helper;
				accessor.variable = sv;
				if(index==-1)
				{
					// First candidate: taken only if its highest nonzero slot is negative, so
					// vectors that are all zero or positive-leading are skipped.
					int k=8;
					while(true)
					{
						if(k<0)
						{
							break;
						}
						float f2=((SolverVariable) accessor.variable).weightsCopy[k];
						if(f2>0.0f)
						{
							break;
						}
						if(f2<0.0f)
						{
							index=i;
							break;

						}
						--k;
					}
				}
				else
				{
					// Later candidates need not be negative, because the first differing slot from
					// 8 down decides. For example, a best with slot 8 = 0 and slot 7 = -2 loses to
					// a candidate with slot 8 = 0 and slot 7 = -3.
					SolverVariable other = variables[index];
					int k=8;
					while(true)
					{
						if(k>=0)
						{
							float weight1 = other.weightsCopy[k];
							float a = ((SolverVariable) accessor.variable).weightsCopy[k];
							if(a==weight1)
							{
								--k;
							}
							else
							{
								if(a<weight1)
								{
									index=i;
								}
								break;
							}
						}
						else
						{
							break;
						}
					}
				}
			}
		}
		if(index==-1)
		{
			return null;
		}
		return this.variables[index];
	}

	@Override
	public final boolean isEmpty()
	{
		return this.size==0;
	}

	@Override
	public final void updateFromRow(LinearSystem linearSystem, SolverRow solverRow, boolean flag)
	{
		final SolverVariable variable = solverRow.variable;
		// Rows without a pivot variable leave the goal unchanged.
		if(variable==null)
		{
			return;
		}
		float[] weightsCopy = variable.weightsCopy;
		ArrayLinkedRow arrayLinkedRow = solverRow.variableTable;
		int currentSize = arrayLinkedRow.getSize();


		for(int i=0;i<currentSize;++i)
		{
			SolverVariable sv = arrayLinkedRow.getVariable(i);
			float f = arrayLinkedRow.getValueAt(i);
			final AbstractOption accessor = this.helper;
			accessor.variable = sv;
			// Variables already in the goal add f times the pivot's weights; any slot under 1e-4
			// in magnitude is snapped to zero, and a variable whose nine slots all vanish leaves
			// the goal.
			if(sv.inGoal)
			{
				int allZero=1;

				for(int k=0;k<9;++k)
				{
					float[] weightsCopy2 = ((SolverVariable) accessor.variable).weightsCopy;
                    weightsCopy2[k] += weightsCopy[k] * f;
					if(Math.abs(weightsCopy2[k])< 1.0E-4f)
					{
						((SolverVariable) accessor.variable).weightsCopy[k]=0.0f;
					}
					else
					{
						allZero=0;
					}
				}
				if(allZero!=0)
				{
					((GoalRow) accessor.owner).removeVariable((SolverVariable) accessor.variable);
				}
			}
			else
			{
				// New variables get the pivot's weights scaled by f, with tiny results snapped to
				// zero, and then join the goal.
				for(int j=0;j<9;++j)
				{
					float n=weightsCopy[j];
					if(n!=0.0f)
					{
						n*=f;
						if(Math.abs(n)<1.0E-4f)
						{
							n=0.0f;
						}
						((SolverVariable) accessor.variable).weightsCopy[j]=n;
					}
					else
					{
						((SolverVariable) accessor.variable).weightsCopy[j]=0.0f;
					}
				}
				this.addVariable(sv);
			}
			this.constant=this.constant+solverRow.constant*f;
		}
		// The substituted pivot variable is dropped last, after all of its terms have been merged.
		this.removeVariable(variable);
	}

	/**
	 * Appends without a duplicate check, so callers test inGoal first; when the array is full its
	 * length doubles.
	 */
	public final void addVariable(SolverVariable solverVariable)
	{
		int size = this.size;
		final int n = size + 1;
		final SolverVariable[] variables = this.variables;
		if(n>variables.length)
		{
			this.variables=Arrays.copyOf(variables, variables.length*2);
			final SolverVariable[] variables2 = this.variables;
			this.sortedVariables=Arrays.copyOf(variables2, variables2.length*2);
		}
		this.variables[this.size] = solverVariable;
		++this.size;
		// Re-sorting with ComparatorFactory(28) happens only when the new id is below the previous
		// last id, so appending in ascending id order skips the sort.
		if(this.size>1 && this.variables[this.size-2].id>solverVariable.id)
		{
			for(int i=0;i<this.size;++i)
			{
				this.sortedVariables[i] = this.variables[i];
			}
			final SolverVariable[] sortedVariables = this.sortedVariables;
			Arrays.sort(sortedVariables, 0, this.size, new ComparatorFactory(28));
			for(int j=0;j<this.size;++j)
			{
				this.variables[j] = this.sortedVariables[j];
			}
		}
		solverVariable.inGoal=true;
		solverVariable.addClientRow(this);
	}

	/**
	 * Removes the first match by shifting later entries left; a variable that is not present
	 * changes nothing.
	 */
	public final void removeVariable(SolverVariable solverVariable)
	{
		for(int i=0;i<this.size;++i)
		{
			if(this.variables[i]==solverVariable)
			{
				for(int j=i;j<this.size-1;++j)
				{
					this.variables[j]=this.variables[j+1];
				}
				--this.size;
				solverVariable.inGoal=false;
				break;
			}
		}
	}

	public final String toString()
	{
		final AbstractOption accessor = this.helper;
		String string = " goal -> ("+this.constant+") : ";
		for(int i=0; i<this.size; ++i)
		{
			accessor.variable=this.variables[i];
			string=string+accessor+" ";
		}

		return string;
	}
}
