package app.settings.remote;

/**
 * One shared instance prints each error's stack trace and rethrows nothing.
 */
final class PrintErrorConsumer<T> implements e.a.e0.f_2<Throwable> {

    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer();

    PrintErrorConsumer() {
    }

    @Override
    public final void c(Throwable throwable) {
        throwable.printStackTrace();
    }
}
