// Stand-in for the material transformation class that behavior.LegacyDensityImpl extends without
// adding members (a deprecated name kept for old layouts); nothing of it is called.
package view;

public class ViewClickListener {
}
