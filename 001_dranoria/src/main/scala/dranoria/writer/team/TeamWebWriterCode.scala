/*
 * Provides a ready-made singleton of TeamWebWriterTrait, adding no members of its own.
 */
package dranoria.writer.team

object TeamWebWriterCode extends TeamWebWriterTrait
