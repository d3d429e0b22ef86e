package unnamed;

/**
 * RequestFactory's one declaration (typed by RequestHandle, a type no file holds) moved here
 * unchanged: no file calls createRequest through RequestFactory, and AbstractOption, the only
 * class implementing it, declares no such method. This file stays on left-out.txt.
 */
interface RequestFactoryCopies {
    RequestHandle createRequest(SyncTrigger params);
}
