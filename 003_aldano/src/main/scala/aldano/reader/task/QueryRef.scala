package aldano.reader.task
