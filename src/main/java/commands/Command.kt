/*
 * Command is another name for Runnable; CommandQueue passes arrays of them along.
 */
package commands

typealias Command = Runnable
