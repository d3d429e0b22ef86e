package unnamed;

public interface MarkerContract extends ColorCollection {
}
