/*
 * Callback interface whose single method produces a DataTable on demand.
 */
package ir.dalvovel.androidsse;

public interface FireDataTableEvent
{  DataTable Fire( );}
