// The default dispatcher's type under a readable alias; nothing calls it.
package scheduler;

public final class BackgroundScheduler {
}
