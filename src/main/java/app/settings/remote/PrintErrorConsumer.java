/*
 * An RxJava error consumer that prints the throwable's stack trace; the shared INSTANCE is meant
 * for hooks such as doOnError.
 */
package app.settings.remote;

final class PrintErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer();

    PrintErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
