package app.list;

/**
 * The view that ListRefresher fills (RecordFragment); no members, like ListMarker.
 */
public interface AgreementSpanListener
{
}
