package unnamed;

public final class ResultMapperLambda extends LambdaBase implements Callback4 {
    public static final ResultMapperLambda INSTANCE = new ResultMapperLambda();

    public ResultMapperLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Skeleton skeleton = (Skeleton) obj;
        Preconditions2.checkNotNullParameter(skeleton, "it");
        return Preconditions2.resolve(skeleton);
    }
}
