package unnamed;

/** An index into a list, as ViewActionTask case 6 reads it (negative: a move, not a pick). */
public interface IndexHolder {
    int index();
}
