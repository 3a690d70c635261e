// Replacement of Play Core's review info type, as the activity stores it.
package review;

public interface ReviewToken
{
}
