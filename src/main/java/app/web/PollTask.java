package app.web;

public final class PollTask {
    public static int START;
}
