package c.f.b.w.c.vault.card;

public class CardLimits {
    public int getLowerLimit() {
        throw null;
    }

    public int getUpperLimit() {
        throw null;
    }
}
