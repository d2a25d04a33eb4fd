package n1;

/**
 * The logger type of AnalyticsUtils.logger (a measurement library internal). Nothing is called on
 * it.
 */
public class z_2 {
}
